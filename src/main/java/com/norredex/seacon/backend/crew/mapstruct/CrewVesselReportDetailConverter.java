package com.norredex.seacon.backend.crew.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.crew.model.dto.CrewVesselReportDetailDto;
import com.norredex.seacon.backend.crew.model.entity.CrewVesselReportDetail;
import com.norredex.seacon.backend.crew.model.vo.CrewVesselReportDetailVo;

import org.mapstruct.Mapper;

/**
 * Vessel Report Detail 转换
 */
@Mapper(componentModel = "spring")
public interface CrewVesselReportDetailConverter
    extends EntityMapper<CrewVesselReportDetailDto, CrewVesselReportDetail, CrewVesselReportDetailVo> {

}
