/*
 * Declares the MapStruct mapper, exposed as a Spring bean through componentModel "spring", that
 * converts vessel rule mapping records among their DTO, entity and VO forms using the methods
 * inherited from EntityMapper.
 */
package com.norredex.seacon.backend.schedule.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.schedule.model.dto.ScheduleVesselRuleMappingDto;
import com.norredex.seacon.backend.schedule.model.entity.ScheduleVesselRuleMapping;
import com.norredex.seacon.backend.schedule.model.vo.ScheduleVesselRuleMappingVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface ScheduleVesselRuleMappingConverter
        extends EntityMapper<ScheduleVesselRuleMappingDto, ScheduleVesselRuleMapping, ScheduleVesselRuleMappingVo> {
}
