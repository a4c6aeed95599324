/*
 * NC deficiency corrective action access, with one inline SQL lookup.
 */
package com.norredex.seacon.backend.hsqe.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionNcDeficiencyActionEntity;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

/**
 * NC 不符合项整改措施表 mapper
 * 
 *
 */
@Mapper
public interface InspectionNcDeficiencyActionMapper extends BaseDao<InspectionNcDeficiencyActionEntity> {

    /**
     * Returns the earliest action by create_time that is not deleted for the deficiency, or null
     * when there is none; limit 1 keeps the result to one row.
     */
    @Select("SELECT * FROM hsqe_inspection_nc_deficiency_action where deficiency_id = #{deficiencyId} and is_deleted = 0 order by create_time limit 1 ")
  InspectionNcDeficiencyActionEntity listByDeficiencyId(@Param("deficiencyId") Long deficiencyId);
}
