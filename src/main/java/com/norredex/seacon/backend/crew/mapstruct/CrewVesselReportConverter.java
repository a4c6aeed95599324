package com.norredex.seacon.backend.crew.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.crew.model.dto.CrewVesselReportDto;
import com.norredex.seacon.backend.crew.model.entity.CrewVesselReport;
import com.norredex.seacon.backend.crew.model.vo.CrewVesselReportVo;

import org.mapstruct.Mapper;

/**
 * Vessel Report Summary 转换
 */
@Mapper(componentModel = "spring")
public interface CrewVesselReportConverter
    extends EntityMapper<CrewVesselReportDto, CrewVesselReport, CrewVesselReportVo> {

}
