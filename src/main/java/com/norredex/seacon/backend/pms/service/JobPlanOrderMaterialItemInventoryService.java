/*
 * Declares inventory links for job plan order material items on BaseService. Links are read per
 * material item, per job order or for a list of item ids. They are written through add-or-update
 * and removed by id or by material item.
 */
package com.norredex.seacon.backend.pms.service;

import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.pms.entity.JobPlanOrderMaterialItemInventoryEntity;
import com.norredex.seacon.backend.pms.vo.JobPlanOrderMaterialItemInventoryVo;

import java.util.List;

import org.springframework.transaction.annotation.Transactional;

public interface JobPlanOrderMaterialItemInventoryService extends BaseService<JobPlanOrderMaterialItemInventoryEntity> {


    List<JobPlanOrderMaterialItemInventoryEntity> getByJobPlanOrderMaterialItemId(Long materialItemId);

    List<JobPlanOrderMaterialItemInventoryVo> listByMaterial(Long materialItemId, Long shipId, Long inventoryId);

    @Transactional
    boolean addOrUpdate(JobPlanOrderMaterialItemInventoryEntity materialItemInventory);

    boolean deleteById(Long id);

    boolean deleteByJobPlanOrderMaterialItemId(Long materialItemId);

    List<JobPlanOrderMaterialItemInventoryVo> getListByJobOrderId(Long jobOrderId);

    /**
     * Batch query inventory information by material item ID list
     *
     * @param materialItemIds Material item ID list
     * @return Inventory list
     */
    List<JobPlanOrderMaterialItemInventoryEntity> listByMaterialItemIds(List<Long> materialItemIds);
}
