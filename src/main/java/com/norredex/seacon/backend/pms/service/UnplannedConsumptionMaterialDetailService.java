/*
 * Declares batch writes over UnplannedConsumptionMaterialDetailDto lists, deletes, and a listing
 * of location VOs; it extends no base service.
 */
package com.norredex.seacon.backend.pms.service;

import com.norredex.seacon.backend.pms.dto.UnplannedConsumptionMaterialDetailDto;
import com.norredex.seacon.backend.pms.vo.UnplannedConsumptionMaterialDetailsLocationVo;

import java.util.List;

/**
 * <p>
 * 非计划任务明细一：消耗物料  详细信息表，整合设备内，设备外物料信息 服务类
 * </p>
 */
public interface UnplannedConsumptionMaterialDetailService  {

    boolean insertBatch(List<UnplannedConsumptionMaterialDetailDto> entityList);

    boolean updateBatch(List<UnplannedConsumptionMaterialDetailDto> entityList);

    /**
     * Combined save-or-update batch, offered alongside the separate insertBatch and updateBatch.
     */
    boolean saveOrUpdateBatch(List<UnplannedConsumptionMaterialDetailDto> entityList);

    /**
     * deleteBatch takes a list of Long ids, while delete below takes a single parameter named
     * consumptionId.
     */
    boolean deleteBatch(List<Long> longList);

    boolean  delete(Long consumptionId);

    /**
     * Listing keyed by a parameter named materialId, returning location VOs.
     */
    List<UnplannedConsumptionMaterialDetailsLocationVo> list(Long materialId);
}
