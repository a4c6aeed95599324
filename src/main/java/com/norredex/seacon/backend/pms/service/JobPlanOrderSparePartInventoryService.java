/*
 * Declares inventory links for job plan order spare parts on BaseService, in the same shape as the
 * material item inventory service. Links are read per spare part, per job order or for a list of
 * ids, written through add-or-update, and removed by id or by spare part.
 */
package com.norredex.seacon.backend.pms.service;

import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.pms.entity.JobPlanOrderSparePartInventoryEntity;
import com.norredex.seacon.backend.pms.vo.JobPlanOrderSparePartInventoryVo;

import java.util.List;

public interface JobPlanOrderSparePartInventoryService extends BaseService<JobPlanOrderSparePartInventoryEntity> {


    List<JobPlanOrderSparePartInventoryEntity> getByJobPlanOrderSparePartId(Long jobPlanOrderSparePartId);

    List<JobPlanOrderSparePartInventoryVo> listByJobPlanOrderSparePart(Long jobPlanOrderSparePartId, Long shipId, Long warehouseId);

    boolean addOrUpdate(JobPlanOrderSparePartInventoryEntity jobPlanOrderSparePartInventory);

    boolean deleteById(Long id);

    boolean deleteByJobPlanOrderSparePartId(Long sparePartId);

    List<JobPlanOrderSparePartInventoryVo> getListByJobOrderId(Long jobOrderId);

    /**
     * Batch query inventory information by spare part ID list
     *
     * @param sparePartIds Spare part ID list
     * @return Inventory list
     */
    List<JobPlanOrderSparePartInventoryEntity> listBySparePartIds(List<Long> sparePartIds);
}
