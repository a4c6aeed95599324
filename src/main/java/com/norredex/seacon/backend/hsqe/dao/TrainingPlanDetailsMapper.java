/*
 * Data access for training plan detail rows, with BaseDao CRUD and one read listing detail views
 * for a plan.
 */
package com.norredex.seacon.backend.hsqe.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.hsqe.model.entity.TrainingPlanDetailsEntity;
import com.norredex.seacon.backend.hsqe.model.vo.TrainingPlanDetailsVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * (TrainingplanDetails)表数据库访问层
 *
 */
@Mapper
public interface TrainingPlanDetailsMapper extends BaseDao<TrainingPlanDetailsEntity> {


    /**
     * The plan id is bound as planid for the mapped SQL.
     */
    List<TrainingPlanDetailsVo> detailslist(@Param("planid") String planid);

}
