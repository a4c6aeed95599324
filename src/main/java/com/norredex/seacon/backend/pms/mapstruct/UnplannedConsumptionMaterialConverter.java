/*
 * MapStruct mapper contract, exposed as a Spring bean, for unplanned consumption material records.
 * It declares nothing beyond the DTO, entity and VO conversions that EntityMapper provides for
 * these types.
 */
package com.norredex.seacon.backend.pms.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.pms.dto.UnplannedConsumptionMaterialDto;
import com.norredex.seacon.backend.pms.entity.UnplannedConsumptionMaterialEntity;
import com.norredex.seacon.backend.pms.vo.UnplannedConsumptionMaterialVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface UnplannedConsumptionMaterialConverter extends EntityMapper<UnplannedConsumptionMaterialDto, UnplannedConsumptionMaterialEntity, UnplannedConsumptionMaterialVo> {
}
