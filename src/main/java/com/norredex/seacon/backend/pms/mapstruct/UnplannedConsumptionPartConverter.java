/*
 * Binds EntityMapper to the unplanned-consumption parts DTO, entity and view types and adds no
 * methods. The spring component model lets its implementation be injected as a bean.
 */
package com.norredex.seacon.backend.pms.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.pms.dto.UnplannedConsumptionPartsDto;
import com.norredex.seacon.backend.pms.entity.UnplannedConsumptionPartsEntity;
import com.norredex.seacon.backend.pms.vo.UnplannedConsumptionPartsVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface UnplannedConsumptionPartConverter extends EntityMapper<UnplannedConsumptionPartsDto, UnplannedConsumptionPartsEntity, UnplannedConsumptionPartsVo> {

}
