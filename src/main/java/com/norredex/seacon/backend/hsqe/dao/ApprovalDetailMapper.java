package com.norredex.seacon.backend.hsqe.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.hsqe.model.entity.ApprovalDetailEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * 审核表 明细表
 *
 */
@Mapper
public interface ApprovalDetailMapper extends BaseDao<ApprovalDetailEntity> {

}
