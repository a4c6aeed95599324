package com.norredex.seacon.backend.hsqe.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.hsqe.model.entity.InsuranceConfigEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * 保险配置表 Mapper
 *
 */
@Mapper
public interface InsuranceConfigMapper extends BaseDao<InsuranceConfigEntity> {
}
