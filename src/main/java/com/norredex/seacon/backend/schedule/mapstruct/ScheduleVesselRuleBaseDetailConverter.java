/*
 * Declares the MapStruct mapper, registered as a Spring bean through componentModel "spring", that
 * converts rule base detail records among their DTO, entity and VO forms using the EntityMapper
 * contract.
 */
package com.norredex.seacon.backend.schedule.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.schedule.model.dto.ScheduleVesselRuleBaseDetailDto;
import com.norredex.seacon.backend.schedule.model.entity.ScheduleVesselRuleBaseDetail;
import com.norredex.seacon.backend.schedule.model.vo.ScheduleVesselRuleBaseDetailVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface ScheduleVesselRuleBaseDetailConverter
        extends EntityMapper<ScheduleVesselRuleBaseDetailDto, ScheduleVesselRuleBaseDetail, ScheduleVesselRuleBaseDetailVo> {
}
