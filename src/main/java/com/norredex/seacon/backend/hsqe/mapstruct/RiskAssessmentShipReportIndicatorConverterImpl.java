/*
 * Converts ship-report indicator records between the persistence entity and the DTO, in both
 * directions, for single objects and for lists. Each single-object method creates a new target and
 * passes every getter's result straight to the matching setter, audit fields included, with no
 * parsing. Each list method loops over its input and delegates every element to the single-object
 * method of the same name. The class holds no fields, so calls share no state.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.seacon.backend.hsqe.model.dto.RiskAssessmentShipReportIndicatorDto;
import com.norredex.seacon.backend.hsqe.model.entity.RiskAssessmentShipReportIndicatorEntity;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * A Spring bean implementing RiskAssessmentShipReportIndicatorConverter, which declares only DTO
 * and entity conversions, so there is no VO method here.
 */
@Component
public class RiskAssessmentShipReportIndicatorConverterImpl implements RiskAssessmentShipReportIndicatorConverter {

    /**
     * Returns null for a null entity. Otherwise each mapped field is copied onto a new DTO, and a
     * field that is null on the entity stays null on the DTO.
     */
    @Override
    public RiskAssessmentShipReportIndicatorDto toDTO(RiskAssessmentShipReportIndicatorEntity riskAssessmentShipReportIndicatorEntity) {
        if ( riskAssessmentShipReportIndicatorEntity == null ) {
            return null;
        }

        RiskAssessmentShipReportIndicatorDto riskAssessmentShipReportIndicatorDto = new RiskAssessmentShipReportIndicatorDto();

        riskAssessmentShipReportIndicatorDto.setId( riskAssessmentShipReportIndicatorEntity.getId() );
        riskAssessmentShipReportIndicatorDto.setReportId( riskAssessmentShipReportIndicatorEntity.getReportId() );
        riskAssessmentShipReportIndicatorDto.setHazardId( riskAssessmentShipReportIndicatorEntity.getHazardId() );
        riskAssessmentShipReportIndicatorDto.setIndicatorName( riskAssessmentShipReportIndicatorEntity.getIndicatorName() );
        riskAssessmentShipReportIndicatorDto.setIndicatorNameEn( riskAssessmentShipReportIndicatorEntity.getIndicatorNameEn() );
        riskAssessmentShipReportIndicatorDto.setIndicatorCode( riskAssessmentShipReportIndicatorEntity.getIndicatorCode() );
        // Initial and residual severity, likelihood and value are copied as three independent
        // fields each. Nothing here derives a value from severity and likelihood, so whatever
        // value the entity holds passes through even if it does not match them.
        riskAssessmentShipReportIndicatorDto.setInitialSeverity( riskAssessmentShipReportIndicatorEntity.getInitialSeverity() );
        riskAssessmentShipReportIndicatorDto.setInitialLikelihood( riskAssessmentShipReportIndicatorEntity.getInitialLikelihood() );
        riskAssessmentShipReportIndicatorDto.setInitialValue( riskAssessmentShipReportIndicatorEntity.getInitialValue() );
        riskAssessmentShipReportIndicatorDto.setConsequence( riskAssessmentShipReportIndicatorEntity.getConsequence() );
        riskAssessmentShipReportIndicatorDto.setSuggestControlMeasure( riskAssessmentShipReportIndicatorEntity.getSuggestControlMeasure() );
        riskAssessmentShipReportIndicatorDto.setResidualSeverity( riskAssessmentShipReportIndicatorEntity.getResidualSeverity() );
        riskAssessmentShipReportIndicatorDto.setResidualLikelihood( riskAssessmentShipReportIndicatorEntity.getResidualLikelihood() );
        riskAssessmentShipReportIndicatorDto.setResidualValue( riskAssessmentShipReportIndicatorEntity.getResidualValue() );
        riskAssessmentShipReportIndicatorDto.setAdditionalControlMeasure( riskAssessmentShipReportIndicatorEntity.getAdditionalControlMeasure() );
        riskAssessmentShipReportIndicatorDto.setSort( riskAssessmentShipReportIndicatorEntity.getSort() );
        // createBy and updateBy are passed straight through, with no String/Long parsing or
        // formatting.
        riskAssessmentShipReportIndicatorDto.setCreateBy( riskAssessmentShipReportIndicatorEntity.getCreateBy() );
        riskAssessmentShipReportIndicatorDto.setCreateTime( riskAssessmentShipReportIndicatorEntity.getCreateTime() );
        riskAssessmentShipReportIndicatorDto.setUpdateBy( riskAssessmentShipReportIndicatorEntity.getUpdateBy() );
        riskAssessmentShipReportIndicatorDto.setUpdateTime( riskAssessmentShipReportIndicatorEntity.getUpdateTime() );
        riskAssessmentShipReportIndicatorDto.setIsDeleted( riskAssessmentShipReportIndicatorEntity.getIsDeleted() );

        return riskAssessmentShipReportIndicatorDto;
    }

    /**
     * Inverse of toDTO over the same set of fields: a null DTO gives null, and otherwise a new
     * entity receives every DTO value. Adding a field to both types means adding a line here and
     * in toDTO.
     */
    @Override
    public RiskAssessmentShipReportIndicatorEntity toEntity(RiskAssessmentShipReportIndicatorDto riskAssessmentShipReportIndicatorDto) {
        if ( riskAssessmentShipReportIndicatorDto == null ) {
            return null;
        }

        RiskAssessmentShipReportIndicatorEntity riskAssessmentShipReportIndicatorEntity = new RiskAssessmentShipReportIndicatorEntity();

        riskAssessmentShipReportIndicatorEntity.setId( riskAssessmentShipReportIndicatorDto.getId() );
        riskAssessmentShipReportIndicatorEntity.setReportId( riskAssessmentShipReportIndicatorDto.getReportId() );
        riskAssessmentShipReportIndicatorEntity.setHazardId( riskAssessmentShipReportIndicatorDto.getHazardId() );
        riskAssessmentShipReportIndicatorEntity.setIndicatorName( riskAssessmentShipReportIndicatorDto.getIndicatorName() );
        riskAssessmentShipReportIndicatorEntity.setIndicatorNameEn( riskAssessmentShipReportIndicatorDto.getIndicatorNameEn() );
        riskAssessmentShipReportIndicatorEntity.setIndicatorCode( riskAssessmentShipReportIndicatorDto.getIndicatorCode() );
        riskAssessmentShipReportIndicatorEntity.setInitialSeverity( riskAssessmentShipReportIndicatorDto.getInitialSeverity() );
        riskAssessmentShipReportIndicatorEntity.setInitialLikelihood( riskAssessmentShipReportIndicatorDto.getInitialLikelihood() );
        riskAssessmentShipReportIndicatorEntity.setInitialValue( riskAssessmentShipReportIndicatorDto.getInitialValue() );
        riskAssessmentShipReportIndicatorEntity.setConsequence( riskAssessmentShipReportIndicatorDto.getConsequence() );
        riskAssessmentShipReportIndicatorEntity.setSuggestControlMeasure( riskAssessmentShipReportIndicatorDto.getSuggestControlMeasure() );
        riskAssessmentShipReportIndicatorEntity.setResidualSeverity( riskAssessmentShipReportIndicatorDto.getResidualSeverity() );
        riskAssessmentShipReportIndicatorEntity.setResidualLikelihood( riskAssessmentShipReportIndicatorDto.getResidualLikelihood() );
        riskAssessmentShipReportIndicatorEntity.setResidualValue( riskAssessmentShipReportIndicatorDto.getResidualValue() );
        riskAssessmentShipReportIndicatorEntity.setAdditionalControlMeasure( riskAssessmentShipReportIndicatorDto.getAdditionalControlMeasure() );
        riskAssessmentShipReportIndicatorEntity.setSort( riskAssessmentShipReportIndicatorDto.getSort() );
        riskAssessmentShipReportIndicatorEntity.setCreateBy( riskAssessmentShipReportIndicatorDto.getCreateBy() );
        riskAssessmentShipReportIndicatorEntity.setCreateTime( riskAssessmentShipReportIndicatorDto.getCreateTime() );
        riskAssessmentShipReportIndicatorEntity.setUpdateBy( riskAssessmentShipReportIndicatorDto.getUpdateBy() );
        riskAssessmentShipReportIndicatorEntity.setUpdateTime( riskAssessmentShipReportIndicatorDto.getUpdateTime() );
        riskAssessmentShipReportIndicatorEntity.setIsDeleted( riskAssessmentShipReportIndicatorDto.getIsDeleted() );

        return riskAssessmentShipReportIndicatorEntity;
    }

    /**
     * Maps a list in order through toDTO: two entities give two DTOs in the same positions. A null
     * element yields a null entry, an empty list yields a new empty list, and a null list yields
     * null.
     */
    @Override
    public List<RiskAssessmentShipReportIndicatorDto> toDTO(List<RiskAssessmentShipReportIndicatorEntity> doList) {
        if ( doList == null ) {
            return null;
        }

        // The capacity is set to the input size only to avoid regrowth; the new list still starts
        // empty.
        List<RiskAssessmentShipReportIndicatorDto> list = new ArrayList<RiskAssessmentShipReportIndicatorDto>( doList.size() );
        for ( RiskAssessmentShipReportIndicatorEntity riskAssessmentShipReportIndicatorEntity : doList ) {
            list.add( toDTO( riskAssessmentShipReportIndicatorEntity ) );
        }

        return list;
    }

    /**
     * Same contract as the entity list overload, in the other direction, delegating each DTO to
     * toEntity.
     */
    @Override
    public List<RiskAssessmentShipReportIndicatorEntity> toEntity(List<RiskAssessmentShipReportIndicatorDto> dtoList) {
        if ( dtoList == null ) {
            return null;
        }

        List<RiskAssessmentShipReportIndicatorEntity> list = new ArrayList<RiskAssessmentShipReportIndicatorEntity>( dtoList.size() );
        for ( RiskAssessmentShipReportIndicatorDto riskAssessmentShipReportIndicatorDto : dtoList ) {
            // A null DTO element reaches toEntity, which returns null, so the result keeps a null
            // entry at that position.
            list.add( toEntity( riskAssessmentShipReportIndicatorDto ) );
        }

        return list;
    }
}
