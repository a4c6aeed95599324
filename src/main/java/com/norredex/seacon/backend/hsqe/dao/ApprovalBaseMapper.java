package com.norredex.seacon.backend.hsqe.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.hsqe.model.entity.ApprovalBaseEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * 审核表 基类
 *
 */
@Mapper
public interface ApprovalBaseMapper extends BaseDao<ApprovalBaseEntity> {

}
