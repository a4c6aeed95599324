/*
 * Declares batch writes over UnplannedConsumptionPartsDetailDto lists, deletes, and a listing of
 * location VOs; it extends no base service.
 */
package com.norredex.seacon.backend.pms.service;

import com.norredex.seacon.backend.pms.dto.UnplannedConsumptionPartsDetailDto;
import com.norredex.seacon.backend.pms.vo.UnplannedConsumptionPartsDetailsLocationVo;

import java.util.List;

/**
 * <p>
 * 非计划任务明细二：消耗备件 详细信息表，整合设备内，设备外备件消耗信息 服务类
 * </p>
 */
public interface UnplannedConsumptionPartsDetailService {

    boolean insertBatch(List<UnplannedConsumptionPartsDetailDto> dataList);

    /**
     * The batch update here is named updateBatchById, whereas the material detail service calls it
     * updateBatch.
     */
    boolean updateBatchById(List<UnplannedConsumptionPartsDetailDto> dataList);

    boolean saveOrUpdateBatch(List<UnplannedConsumptionPartsDetailDto> dataList);

    boolean deleteBatch(List<Long> longList);

    /**
     * Single-id delete, alongside deleteBatch, which takes a list of ids.
     */
    boolean delete(Long id);

    /**
     * Location VO listing keyed by a Long id.
     */
    List<UnplannedConsumptionPartsDetailsLocationVo> list(Long id);
}
