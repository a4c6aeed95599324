/*
 * MyBatis mapper for a job order's spare parts. It lists all parts of an order, reads a single
 * part by id, and has an app listing that also takes lang.
 */
package com.norredex.seacon.backend.pms.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.pms.entity.JobPlanOrderSparePartEntity;
import com.norredex.seacon.backend.pms.vo.JobPlanOrderSparePartAppVo;
import com.norredex.seacon.backend.pms.vo.JobPlanOrderSparePartVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 作业备件信息 Mapper 接口
 * </p>
 */
@Mapper
public interface JobPlanOrderSparePartMapper extends BaseDao<JobPlanOrderSparePartEntity> {
    List<JobPlanOrderSparePartVo> getJobOrderSparePart(@Param("jobOrderId") Long jobOrderId);

    JobPlanOrderSparePartVo getById(@Param("id") Long id);

    /**
     * The order id is bound as jobOrderId, as in getJobOrderSparePart, and lang is passed beside
     * it.
     */
    List<JobPlanOrderSparePartAppVo> getJobOrderSparePartApp(@Param("jobOrderId") Long jobOrderId, @Param("lang") String lang);
}
