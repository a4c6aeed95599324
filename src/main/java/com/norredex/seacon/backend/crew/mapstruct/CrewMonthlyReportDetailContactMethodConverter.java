/*
 * Declares the contact-method converter as an EntityMapper typed on the contact-method DTO, entity
 * and VO; componentModel spring makes its implementation a Spring bean, so callers inject this
 * interface instead of creating one.
 */
package com.norredex.seacon.backend.crew.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.crew.model.dto.CrewMonthlyReportDetailContactMethodDto;
import com.norredex.seacon.backend.crew.model.entity.CrewMonthlyReportDetailContactMethod;
import com.norredex.seacon.backend.crew.model.vo.CrewMonthlyReportDetailContactMethodVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface CrewMonthlyReportDetailContactMethodConverter extends EntityMapper<CrewMonthlyReportDetailContactMethodDto, CrewMonthlyReportDetailContactMethod, CrewMonthlyReportDetailContactMethodVo> {
}
