/*
 * Binds EntityMapper to the unplanned-consumption parts detail DTO, entity and view types without
 * adding methods. The spring component model lets its implementation be injected as a Spring bean.
 */
package com.norredex.seacon.backend.pms.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.pms.dto.UnplannedConsumptionPartsDetailDto;
import com.norredex.seacon.backend.pms.entity.UnplannedConsumptionPartsDetailEntity;
import com.norredex.seacon.backend.pms.vo.UnplannedConsumptionPartsDetailVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface UnplannedConsumptionPartsDetailConverter extends EntityMapper<UnplannedConsumptionPartsDetailDto, UnplannedConsumptionPartsDetailEntity, UnplannedConsumptionPartsDetailVo> {

}
