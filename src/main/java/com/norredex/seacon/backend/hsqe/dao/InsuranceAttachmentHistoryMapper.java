package com.norredex.seacon.backend.hsqe.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.hsqe.model.entity.InsuranceAttachmentHistoryEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * 保险历史附件表 Mapper
 *
 */
@Mapper
public interface InsuranceAttachmentHistoryMapper extends BaseDao<InsuranceAttachmentHistoryEntity> {
}
