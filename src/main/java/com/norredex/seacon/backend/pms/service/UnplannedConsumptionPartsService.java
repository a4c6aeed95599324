/*
 * Declares the spare-parts consumption service. It takes UnplannedConsumptionPartsAllDto lists on
 * write and returns info VOs, DTOs or a single packaging VO on read, in the same shape as the
 * material consumption service.
 */
package com.norredex.seacon.backend.pms.service;

import com.norredex.seacon.backend.pms.dto.UnplannedConsumptionPartsAllDto;
import com.norredex.seacon.backend.pms.vo.UnplannedConsumptionPartsDetailedPackagingVo;
import com.norredex.seacon.backend.pms.vo.UnplannedConsumptionPartsInfoVo;

import java.util.List;

/**
 * <p>
 * 非计划任务明细二：消耗备件 服务类
 * </p>
 */
public interface UnplannedConsumptionPartsService {

    boolean insert(List<UnplannedConsumptionPartsAllDto> dataDto);

    /**
     * Takes the full parts DTO list plus a basicId, the only method in this interface with that
     * parameter.
     */
    boolean deleteOldParts(List<UnplannedConsumptionPartsAllDto> dataDto,Long basicId);

    boolean update(List<UnplannedConsumptionPartsAllDto> dataDto);

    boolean delete(Long id);

    /**
     * Bulk delete over a Long list parameter named id, alongside the single-id delete above.
     */
    boolean consumptionDelete(List<Long> id);

    List<UnplannedConsumptionPartsInfoVo> list(Long id);

    List<UnplannedConsumptionPartsAllDto> listDto(Long id);

    /**
     * Returns one packaging VO for an id rather than a list.
     */
    UnplannedConsumptionPartsDetailedPackagingVo packaging(Long id);
}
