/*
 * Declares the Spring-managed MapStruct converter for crew monthly report records, binding
 * EntityMapper's type parameters to that record's DTO, entity and VO.
 */
package com.norredex.seacon.backend.crew.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.crew.model.dto.CrewMonthlyReportInfoDto;
import com.norredex.seacon.backend.crew.model.entity.CrewMonthlyReportInfo;
import com.norredex.seacon.backend.crew.model.vo.CrewMonthlyReportInfoVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface CrewMonthlyReportInfoConverter
        extends EntityMapper<CrewMonthlyReportInfoDto, CrewMonthlyReportInfo, CrewMonthlyReportInfoVo> {

}
