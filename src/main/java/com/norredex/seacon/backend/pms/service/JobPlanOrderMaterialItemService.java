/*
 * Declares material item operations for job plan orders on BaseService. Reads return VOs by order
 * or by id, and writes cover single-row add, update and delete.
 */
package com.norredex.seacon.backend.pms.service;

import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.pms.entity.JobPlanOrderMaterialItemEntity;
import com.norredex.seacon.backend.pms.vo.JobPlanOrderMaterialItemVo;

import java.util.List;

public interface JobPlanOrderMaterialItemService extends BaseService<JobPlanOrderMaterialItemEntity> {


    List<JobPlanOrderMaterialItemVo> getByJobOrderId(Long jobPlanOrderId);

    JobPlanOrderMaterialItemVo getById(Long id);

    /**
     * getById returns a VO while getOne returns the entity, and both take a single Long id.
     */
    JobPlanOrderMaterialItemEntity getOne(Long id);

    Boolean add(JobPlanOrderMaterialItemEntity orderMaterial);

    Boolean update(JobPlanOrderMaterialItemEntity orderMaterial);

    Boolean delete(Long orderId);

    boolean deleteByOrderId(Long id);
}
