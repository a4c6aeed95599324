package com.norredex.seacon.backend.hsqe.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionDeficiencyCauseEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * 检不符合项原因 mapper
 * 
 *
 */
@Mapper
public interface InspectionDeficiencyCauseMapper extends BaseDao<InspectionDeficiencyCauseEntity> {


}
