/*
 * Ship-shore exercise access, with one role lookup for a ship and a user.
 */
package com.norredex.seacon.backend.hsqe.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.hsqe.model.entity.ExerciseShipShoreEntity;
import com.norredex.seacon.backend.hsqe.model.vo.ExerciseShoreRoleVo;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 船岸演练 mapper
 * 
 *
 */
@Mapper
public interface ExerciseShipShoreMapper extends BaseDao<ExerciseShipShoreEntity> {

    /**
     * Single-object return: no match yields null, and more than one matching row makes MyBatis
     * throw TooManyResultsException.
     */
    ExerciseShoreRoleVo roleInfo(@Param("shipid")Long shipid,@Param("userid")String userid);
}
