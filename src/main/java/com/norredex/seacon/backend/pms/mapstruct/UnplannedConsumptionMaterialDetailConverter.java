/*
 * Declares the MapStruct mapper, exposed as a Spring bean, for unplanned consumption material
 * detail records. It takes its DTO, entity and VO conversions wholly from EntityMapper, typed to
 * these three classes.
 */
package com.norredex.seacon.backend.pms.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.pms.dto.UnplannedConsumptionMaterialDetailDto;
import com.norredex.seacon.backend.pms.entity.UnplannedConsumptionMaterialDetailEntity;
import com.norredex.seacon.backend.pms.vo.UnplannedConsumptionMaterialDetailVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface UnplannedConsumptionMaterialDetailConverter extends EntityMapper<UnplannedConsumptionMaterialDetailDto, UnplannedConsumptionMaterialDetailEntity, UnplannedConsumptionMaterialDetailVo> {
}
