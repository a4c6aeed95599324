/*
 * Declares the MyBatis mapper for job plan change records, adding to BaseDao one detail lookup
 * keyed by plan id.
 */
package com.norredex.seacon.backend.pms.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.pms.entity.EquipmentJobPlanChangeEntity;
import com.norredex.seacon.backend.pms.vo.EquipmentJobPlanVo;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 *
 *  工作计划变更记录 Dao
 */
@Mapper
public interface EquipmentJobPlanChangeMapper extends BaseDao<EquipmentJobPlanChangeEntity> {

    /**
     * Returns a single EquipmentJobPlanVo for the plan id, the same method name and return type as
     * the job plan mapper's own detail lookup.
     */
    EquipmentJobPlanVo getDetailByPlanId(@Param("planId") Long planId);
}
