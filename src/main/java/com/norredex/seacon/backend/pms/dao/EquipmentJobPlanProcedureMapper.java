/*
 * Declares the MyBatis mapper for job plan procedure steps, adding two list-based writes to
 * BaseDao.
 */
package com.norredex.seacon.backend.pms.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.pms.entity.EquipmentJobPlanProcedureEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 *
 *  工作计划程序 Dao
 */
@Mapper
public interface EquipmentJobPlanProcedureMapper extends BaseDao<EquipmentJobPlanProcedureEntity> {

    /**
     * Takes the procedures to renumber as one list bound as "list"; the int is the affected-row
     * count.
     */
    int updateNumber(@Param("list") List<EquipmentJobPlanProcedureEntity> updateProcedureList);

    /**
     * Writes the given procedures in one mapped statement bound as "list", returning the
     * affected-row count.
     */
    int insertOrUpdateBatch(@Param("list") List<EquipmentJobPlanProcedureEntity> procedures);
}
