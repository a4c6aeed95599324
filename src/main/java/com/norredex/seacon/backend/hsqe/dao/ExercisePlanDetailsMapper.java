/*
 * Exercise plan detail queries keyed by lists of plan ids, plus a role lookup for a ship and
 * approval records for a module.
 */
package com.norredex.seacon.backend.hsqe.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.hsqe.model.entity.ExercisePlanDetailsEntity;
import com.norredex.seacon.backend.hsqe.model.vo.ExercisePlanDetailsVo;
import com.norredex.seacon.backend.hsqe.model.vo.ExerciseShorePlanApprovalVo;
import com.norredex.seacon.backend.hsqe.model.vo.ExerciseShorePlanFileVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 演练计划明细表 mapper
 * 
 *
 */
@Mapper
public interface ExercisePlanDetailsMapper extends BaseDao<ExercisePlanDetailsEntity> {

    /**
     * All three list queries bind their id list under the same name, planid.
     */
    List<ExercisePlanDetailsVo> detailslist(@Param("planid") List<String> planIds);

    List<ExercisePlanDetailsEntity> detailsMonthInfo(@Param("planid") List<String> planIds);

    List<ExercisePlanDetailsEntity> detailsYearsInfo(@Param("planid") List<String> planid);

    ExerciseShorePlanFileVo roleInfo(@Param("shipid") Long shipid);

    /**
     * The Java parameter name is bound as modulecode and id as moduleid; both are strings, so
     * swapping the arguments still compiles.
     */
    List<ExerciseShorePlanApprovalVo> approvalInfo(@Param("modulecode") String name, @Param("moduleid") String id);

}
