/*
 * Declares the MapStruct mapper, registered as a Spring bean through componentModel "spring", that
 * converts vessel rule mapping detail records among their DTO, entity and VO forms under the
 * EntityMapper contract.
 */
package com.norredex.seacon.backend.schedule.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.schedule.model.dto.ScheduleVesselRuleMappingDetailDto;
import com.norredex.seacon.backend.schedule.model.entity.ScheduleVesselRuleMappingDetail;
import com.norredex.seacon.backend.schedule.model.vo.ScheduleVesselRuleMappingDetailVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface ScheduleVesselRuleMappingDetailConverter
        extends EntityMapper<ScheduleVesselRuleMappingDetailDto, ScheduleVesselRuleMappingDetail, ScheduleVesselRuleMappingDetailVo> {
}
