package com.norredex.seacon.backend.hsqe.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.hsqe.model.entity.InsuranceAttachmentEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * 保险附件表 Mapper
 *
 */
@Mapper
public interface InsuranceAttachmentMapper extends BaseDao<InsuranceAttachmentEntity> {
}
