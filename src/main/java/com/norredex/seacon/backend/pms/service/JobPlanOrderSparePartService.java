/*
 * Declares spare part operations for job plan orders on BaseService. It offers VO reads by order,
 * by spare part or by id, an entity fetch, single add, update and delete, app views by formType
 * and a list of ships.
 */
package com.norredex.seacon.backend.pms.service;

import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.pms.entity.JobPlanOrderSparePartEntity;
import com.norredex.seacon.backend.pms.vo.JobPlanOrderSparePartAppVo;
import com.norredex.seacon.backend.pms.vo.JobPlanOrderSparePartVo;
import com.norredex.seacon.backend.system.model.entity.ShipBaseInfoEntity;

import java.util.List;

public interface JobPlanOrderSparePartService extends BaseService<JobPlanOrderSparePartEntity> {

    List<JobPlanOrderSparePartVo> getJobOrderSparePart(Long id);

    List<JobPlanOrderSparePartVo> getLastJobOrderSparePart(Long sparePartId);

    JobPlanOrderSparePartVo getById(Long id);

    JobPlanOrderSparePartEntity getOne(Long id);

    boolean add(JobPlanOrderSparePartEntity jobOrderSparePart);

    boolean update(JobPlanOrderSparePartEntity jobOrderSparePartVo);

    boolean delete(Long id);

    boolean deleteByOrderId(Long id);

    List<JobPlanOrderSparePartAppVo> getJobOrderSparePartApp(Long id, String formType);

    /**
     * Takes no arguments, so the ship list cannot depend on caller input.
     */
    List<ShipBaseInfoEntity> getShipsByUserRole();

}
