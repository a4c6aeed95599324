package com.norredex.seacon.backend.hsqe.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionDeficiencyActionEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * 不符合项整改措施表 mapper
 * 
 *
 */
@Mapper
public interface InspectionDeficiencyActionMapper extends BaseDao<InspectionDeficiencyActionEntity> {


}
