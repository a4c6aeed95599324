/*
 * Declares the material-consumption service. It takes UnplannedConsumptionMaterialAllDto lists on
 * write and returns info VOs, DTOs or a single packaging VO on read.
 */
package com.norredex.seacon.backend.pms.service;

import com.norredex.seacon.backend.pms.dto.UnplannedConsumptionMaterialAllDto;
import com.norredex.seacon.backend.pms.vo.UnplannedConsumptionMaterialDetailedPackagingVo;
import com.norredex.seacon.backend.pms.vo.UnplannedConsumptionMaterialInfoVo;

import java.util.List;

/**
 * <p>
 * 非计划任务明细一：消耗物料  服务类
 * </p>
 */
public interface UnplannedConsumptionMaterialService {

    boolean insert(List<UnplannedConsumptionMaterialAllDto> dataDtoAllList);

    /**
     * Takes the full DTO list plus a basicId; it is the only method in this interface with a
     * basicId parameter.
     */
    boolean deleteOldMaterial(List<UnplannedConsumptionMaterialAllDto> dataDtoAllList, Long basicId);

    boolean update(List<UnplannedConsumptionMaterialAllDto> dataDtoAllList);

    boolean delete(Long id);

    /**
     * Bulk delete over a Long list parameter named id, alongside the single-id delete above.
     */
    boolean consumptionDelete(List<Long> id);

    List<UnplannedConsumptionMaterialInfoVo> list(Long id);

    List<UnplannedConsumptionMaterialAllDto> listDto(Long id);

    /**
     * Returns one packaging VO for an id rather than a list.
     */
    UnplannedConsumptionMaterialDetailedPackagingVo packaging(Long id);
}
