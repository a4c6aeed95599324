package com.norredex.seacon.backend.hsqe.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionNcDeficiencyCauseEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * 不符合缺陷原因表 Mapper
 *
 */
@Mapper
public interface InspectionNcDeficiencyCauseMapper
        extends BaseDao<InspectionNcDeficiencyCauseEntity> {
}
