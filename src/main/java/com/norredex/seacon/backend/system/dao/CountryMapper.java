package com.norredex.seacon.backend.system.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.system.model.entity.CountryEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * 国家
 */
@Mapper
public interface CountryMapper extends BaseDao<CountryEntity> {

}
