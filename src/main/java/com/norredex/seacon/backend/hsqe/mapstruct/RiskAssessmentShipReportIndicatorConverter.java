package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.seacon.backend.hsqe.model.dto.RiskAssessmentShipReportIndicatorDto;
import com.norredex.seacon.backend.hsqe.model.entity.RiskAssessmentShipReportIndicatorEntity;

import java.util.List;

import org.mapstruct.Mapper;

/**
 * componentModel "spring" makes the implementation a Spring bean, so callers inject this
 * interface. In the shown implementation, every method returns null for null input.
 */
@Mapper(componentModel = "spring")
public interface RiskAssessmentShipReportIndicatorConverter {

    /**
     * do 转 dto
     *
     * @param entity 要转的 do
     * @return dto
     */
    RiskAssessmentShipReportIndicatorDto toDTO(RiskAssessmentShipReportIndicatorEntity entity);


    /**
     * dto 转 do
     *
     * @param dto 要转的 dto
     * @return do
     */
    RiskAssessmentShipReportIndicatorEntity toEntity(RiskAssessmentShipReportIndicatorDto dto);


    /**
     * do 转 dto
     *
     * @param doList 要转的 do 列表
     * @return dto 列表
     */
    List<RiskAssessmentShipReportIndicatorDto> toDTO(List<RiskAssessmentShipReportIndicatorEntity> doList);


    /**
     * dto 转 do
     *
     * @param dtoList 要转的 dto 列表
     * @return do 列表
     */
    List<RiskAssessmentShipReportIndicatorEntity> toEntity(List<RiskAssessmentShipReportIndicatorDto> dtoList);
}
