/*
 * Data access for training plans: BaseDao CRUD over TrainingPlanEntity plus two reads that return
 * vessel rows as TrainingVesselQuery objects.
 */
package com.norredex.seacon.backend.hsqe.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.hsqe.model.entity.TrainingPlanEntity;
import com.norredex.seacon.backend.hsqe.model.query.TrainingVesselQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * (Trainingplan)表数据库访问层
 *
 */
@Mapper
public interface TrainingPlanMapper extends BaseDao<TrainingPlanEntity> {


    List<TrainingVesselQuery> selectVesselQuery(@Param("years") String years);
    /**
     * Like selectVesselQuery but also passes a code and a user id to the SQL, each as a string
     * under its own name.
     */
    List<TrainingVesselQuery> listVesselByUserId(@Param("years") String years, @Param("code") String code,@Param("userId") String userId);

}
