/*
 * Declares the mapping contract for monthly report detail certificate records through
 * EntityMapper, typed as DTO, entity, VO; the Spring component model makes its implementation
 * injectable, and no methods are added here.
 */
package com.norredex.seacon.backend.crew.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.crew.model.dto.CrewMonthlyReportDetailCertificatesDto;
import com.norredex.seacon.backend.crew.model.entity.CrewMonthlyReportDetailCertificates;
import com.norredex.seacon.backend.crew.model.vo.CrewMonthlyReportDetailCertificatesVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface CrewMonthlyReportDetailCertificatesConverter
        extends EntityMapper<CrewMonthlyReportDetailCertificatesDto, CrewMonthlyReportDetailCertificates, CrewMonthlyReportDetailCertificatesVo> {
}
