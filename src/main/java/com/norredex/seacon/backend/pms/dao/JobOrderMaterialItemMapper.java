/*
 * MyBatis mapper for job order material items. It reads every item of one job order, or a single
 * item by id, as view objects.
 */
package com.norredex.seacon.backend.pms.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.pms.entity.JobPlanOrderMaterialItemEntity;
import com.norredex.seacon.backend.pms.vo.JobPlanOrderMaterialItemVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface JobOrderMaterialItemMapper extends BaseDao<JobPlanOrderMaterialItemEntity> {

    List<JobPlanOrderMaterialItemVo> getByJobOrderId(@Param("jobOrderId") Long jobOrderId);

    /**
     * The result maps to one view object, so MyBatis throws if the statement returns several rows.
     */
    JobPlanOrderMaterialItemVo getById(@Param("id") Long id);
}
