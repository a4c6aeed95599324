/*
 * Converts accident detail records between the persistence entity, the transfer DTO and the view
 * VO by copying each property through matching getters and setters. All three directions copy the
 * same field list, which includes id, the parent accidentId and sort, so an entity converted to a
 * DTO and back keeps every mapped value. Single-object methods return null for null input. List
 * methods reuse the single-object methods per element, so a null element maps to a null entry and
 * order and size are preserved. The class is registered as a Spring component implementing
 * AccidentDetailConverter, which makes it injectable.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.seacon.backend.hsqe.model.dto.AccidentDetailDto;
import com.norredex.seacon.backend.hsqe.model.entity.AccidentDetailEntity;
import com.norredex.seacon.backend.hsqe.model.vo.AccidentDetailVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * A Spring bean with no fields, so a single shared instance can serve concurrent callers.
 */
@Component
public class AccidentDetailConverterImpl implements AccidentDetailConverter {

    /**
     * Builds a DTO from a detail entity, or returns null when the entity is null. Every value
     * passes straight from getter to setter with no conversion, defaulting or validation in this
     * method.
     */
    @Override
    public AccidentDetailDto toDTO(AccidentDetailEntity entity) {
        if ( entity == null ) {
            return null;
        }

        // A fresh DTO is created on each call and is never reused.
        AccidentDetailDto accidentDetailDto = new AccidentDetailDto();

        accidentDetailDto.setId( entity.getId() );
        // accidentId ties the detail to its parent accident record. It is copied as-is, and this
        // method does not check that the parent exists.
        accidentDetailDto.setAccidentId( entity.getAccidentId() );
        accidentDetailDto.setCargoName( entity.getCargoName() );
        accidentDetailDto.setCargoWeight( entity.getCargoWeight() );
        accidentDetailDto.setLoadCondition( entity.getLoadCondition() );
        accidentDetailDto.setSailDraft( entity.getSailDraft() );
        accidentDetailDto.setWindDirection( entity.getWindDirection() );
        accidentDetailDto.setSeaCondition( entity.getSeaCondition() );
        accidentDetailDto.setTide( entity.getTide() );
        accidentDetailDto.setVisibleRange( entity.getVisibleRange() );
        accidentDetailDto.setWatchCrewId( entity.getWatchCrewId() );
        accidentDetailDto.setHappenedSpeed( entity.getHappenedSpeed() );
        // The is-prefixed flags pass through unchanged. No default is substituted when a flag is
        // null, so a null flag on the entity stays null on the DTO.
        accidentDetailDto.setIsFlood( entity.getIsFlood() );
        accidentDetailDto.setFloodCondition( entity.getFloodCondition() );
        accidentDetailDto.setIsPollute( entity.getIsPollute() );
        accidentDetailDto.setPollutionCondition( entity.getPollutionCondition() );
        accidentDetailDto.setIsReportLocal( entity.getIsReportLocal() );
        accidentDetailDto.setAuthorities( entity.getAuthorities() );
        accidentDetailDto.setCrewNumber( entity.getCrewNumber() );
        accidentDetailDto.setPicName( entity.getPicName() );
        accidentDetailDto.setIsInjury( entity.getIsInjury() );
        accidentDetailDto.setFatalityCondition( entity.getFatalityCondition() );
        accidentDetailDto.setEmergencyInjury( entity.getEmergencyInjury() );
        accidentDetailDto.setLosslessWorkCase( entity.getLosslessWorkCase() );
        accidentDetailDto.setAbsenceDayCase( entity.getAbsenceDayCase() );
        accidentDetailDto.setIsDamageProperty( entity.getIsDamageProperty() );
        accidentDetailDto.setDamageEquipment( entity.getDamageEquipment() );
        // Cost and quantity values are copied without rounding, unit conversion or range checks,
        // so any such rules must be applied outside this converter.
        accidentDetailDto.setPropertyEstimateCost( entity.getPropertyEstimateCost() );
        accidentDetailDto.setIsInfluenceEnvironment( entity.getIsInfluenceEnvironment() );
        accidentDetailDto.setPollutionCategoryQuantity( entity.getPollutionCategoryQuantity() );
        accidentDetailDto.setEnvironmentEstimateCost( entity.getEnvironmentEstimateCost() );
        accidentDetailDto.setEnvironmentOurDamage( entity.getEnvironmentOurDamage() );
        accidentDetailDto.setEnvironmentOppositeContact( entity.getEnvironmentOppositeContact() );
        accidentDetailDto.setEnvironmentOppositeDamage( entity.getEnvironmentOppositeDamage() );
        accidentDetailDto.setAccidentDescription( entity.getAccidentDescription() );
        accidentDetailDto.setImmediateAction( entity.getImmediateAction() );
        accidentDetailDto.setDrugTestResult( entity.getDrugTestResult() );
        accidentDetailDto.setEvaluateProcedureReview( entity.getEvaluateProcedureReview() );
        // sort is copied as a plain value. Nothing here orders or renumbers records by it, so the
        // order of converted lists comes only from the input list.
        accidentDetailDto.setSort( entity.getSort() );

        return accidentDetailDto;
    }

    /**
     * Converts a list by calling toDTO on each element in order. A null list gives null and an
     * empty list gives an empty list. For [e1, null, e2] the result is [d1, null, d2].
     */
    @Override
    public List<AccidentDetailDto> toDTO(List<AccidentDetailEntity> entities) {
        // The null check comes first, because calling size() on a null list would throw a
        // NullPointerException.
        if ( entities == null ) {
            return null;
        }

        // Pre-sized to the input length, since exactly one entry is added per element.
        List<AccidentDetailDto> list = new ArrayList<AccidentDetailDto>( entities.size() );
        for ( AccidentDetailEntity accidentDetailEntity : entities ) {
            list.add( toDTO( accidentDetailEntity ) );
        }

        return list;
    }

    /**
     * Builds a VO from a detail entity, or returns null for a null entity. It uses the same field
     * list as toDTO. Unlike AccidentConverterImpl.toVO, no creation or update audit fields are
     * copied, so a detail VO carries no who-or-when information.
     */
    @Override
    public AccidentDetailVo toVO(AccidentDetailEntity entity) {
        if ( entity == null ) {
            return null;
        }

        // A new VO is created per call, so results from separate calls never share the same VO
        // object.
        AccidentDetailVo accidentDetailVo = new AccidentDetailVo();

        accidentDetailVo.setId( entity.getId() );
        // The parent accidentId reaches the view unchanged, which lets a VO be matched to its
        // accident record.
        accidentDetailVo.setAccidentId( entity.getAccidentId() );
        accidentDetailVo.setCargoName( entity.getCargoName() );
        accidentDetailVo.setCargoWeight( entity.getCargoWeight() );
        accidentDetailVo.setLoadCondition( entity.getLoadCondition() );
        accidentDetailVo.setSailDraft( entity.getSailDraft() );
        accidentDetailVo.setWindDirection( entity.getWindDirection() );
        accidentDetailVo.setSeaCondition( entity.getSeaCondition() );
        accidentDetailVo.setTide( entity.getTide() );
        accidentDetailVo.setVisibleRange( entity.getVisibleRange() );
        accidentDetailVo.setWatchCrewId( entity.getWatchCrewId() );
        accidentDetailVo.setHappenedSpeed( entity.getHappenedSpeed() );
        accidentDetailVo.setIsFlood( entity.getIsFlood() );
        accidentDetailVo.setFloodCondition( entity.getFloodCondition() );
        accidentDetailVo.setIsPollute( entity.getIsPollute() );
        accidentDetailVo.setPollutionCondition( entity.getPollutionCondition() );
        accidentDetailVo.setIsReportLocal( entity.getIsReportLocal() );
        accidentDetailVo.setAuthorities( entity.getAuthorities() );
        accidentDetailVo.setCrewNumber( entity.getCrewNumber() );
        accidentDetailVo.setPicName( entity.getPicName() );
        accidentDetailVo.setIsInjury( entity.getIsInjury() );
        accidentDetailVo.setFatalityCondition( entity.getFatalityCondition() );
        accidentDetailVo.setEmergencyInjury( entity.getEmergencyInjury() );
        accidentDetailVo.setLosslessWorkCase( entity.getLosslessWorkCase() );
        accidentDetailVo.setAbsenceDayCase( entity.getAbsenceDayCase() );
        accidentDetailVo.setIsDamageProperty( entity.getIsDamageProperty() );
        accidentDetailVo.setDamageEquipment( entity.getDamageEquipment() );
        accidentDetailVo.setPropertyEstimateCost( entity.getPropertyEstimateCost() );
        accidentDetailVo.setIsInfluenceEnvironment( entity.getIsInfluenceEnvironment() );
        accidentDetailVo.setPollutionCategoryQuantity( entity.getPollutionCategoryQuantity() );
        accidentDetailVo.setEnvironmentEstimateCost( entity.getEnvironmentEstimateCost() );
        accidentDetailVo.setEnvironmentOurDamage( entity.getEnvironmentOurDamage() );
        accidentDetailVo.setEnvironmentOppositeContact( entity.getEnvironmentOppositeContact() );
        accidentDetailVo.setEnvironmentOppositeDamage( entity.getEnvironmentOppositeDamage() );
        accidentDetailVo.setAccidentDescription( entity.getAccidentDescription() );
        accidentDetailVo.setImmediateAction( entity.getImmediateAction() );
        accidentDetailVo.setDrugTestResult( entity.getDrugTestResult() );
        accidentDetailVo.setEvaluateProcedureReview( entity.getEvaluateProcedureReview() );
        accidentDetailVo.setSort( entity.getSort() );

        return accidentDetailVo;
    }

    /**
     * Same per-element pattern, delegating to toVO. A null list returns null, and null elements
     * stay null at their positions.
     */
    @Override
    public List<AccidentDetailVo> toVO(List<AccidentDetailEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<AccidentDetailVo> list = new ArrayList<AccidentDetailVo>( entities.size() );
        for ( AccidentDetailEntity accidentDetailEntity : entities ) {
            list.add( toVO( accidentDetailEntity ) );
        }

        return list;
    }

    /**
     * Builds a detail entity from a DTO, or returns null for a null DTO. It copies the same fields
     * that toDTO reads, so converting an entity to a DTO and back reproduces each mapped value.
     */
    @Override
    public AccidentDetailEntity toEntity(AccidentDetailDto dto) {
        if ( dto == null ) {
            return null;
        }

        // A fresh entity is created on every call; this method never loads or updates an existing
        // one.
        AccidentDetailEntity accidentDetailEntity = new AccidentDetailEntity();

        // id comes from the DTO. A DTO without an id therefore yields an entity without one, and a
        // DTO with an id yields an entity carrying that id.
        accidentDetailEntity.setId( dto.getId() );
        // accidentId is taken from the DTO without a check against any existing accident, so the
        // caller decides which parent the detail belongs to.
        accidentDetailEntity.setAccidentId( dto.getAccidentId() );
        accidentDetailEntity.setCargoName( dto.getCargoName() );
        accidentDetailEntity.setCargoWeight( dto.getCargoWeight() );
        accidentDetailEntity.setLoadCondition( dto.getLoadCondition() );
        accidentDetailEntity.setSailDraft( dto.getSailDraft() );
        accidentDetailEntity.setWindDirection( dto.getWindDirection() );
        accidentDetailEntity.setSeaCondition( dto.getSeaCondition() );
        accidentDetailEntity.setTide( dto.getTide() );
        accidentDetailEntity.setVisibleRange( dto.getVisibleRange() );
        accidentDetailEntity.setWatchCrewId( dto.getWatchCrewId() );
        accidentDetailEntity.setHappenedSpeed( dto.getHappenedSpeed() );
        accidentDetailEntity.setIsFlood( dto.getIsFlood() );
        accidentDetailEntity.setFloodCondition( dto.getFloodCondition() );
        accidentDetailEntity.setIsPollute( dto.getIsPollute() );
        accidentDetailEntity.setPollutionCondition( dto.getPollutionCondition() );
        accidentDetailEntity.setIsReportLocal( dto.getIsReportLocal() );
        accidentDetailEntity.setAuthorities( dto.getAuthorities() );
        accidentDetailEntity.setCrewNumber( dto.getCrewNumber() );
        accidentDetailEntity.setPicName( dto.getPicName() );
        accidentDetailEntity.setIsInjury( dto.getIsInjury() );
        accidentDetailEntity.setFatalityCondition( dto.getFatalityCondition() );
        accidentDetailEntity.setEmergencyInjury( dto.getEmergencyInjury() );
        accidentDetailEntity.setLosslessWorkCase( dto.getLosslessWorkCase() );
        accidentDetailEntity.setAbsenceDayCase( dto.getAbsenceDayCase() );
        accidentDetailEntity.setIsDamageProperty( dto.getIsDamageProperty() );
        accidentDetailEntity.setDamageEquipment( dto.getDamageEquipment() );
        accidentDetailEntity.setPropertyEstimateCost( dto.getPropertyEstimateCost() );
        accidentDetailEntity.setIsInfluenceEnvironment( dto.getIsInfluenceEnvironment() );
        accidentDetailEntity.setPollutionCategoryQuantity( dto.getPollutionCategoryQuantity() );
        accidentDetailEntity.setEnvironmentEstimateCost( dto.getEnvironmentEstimateCost() );
        accidentDetailEntity.setEnvironmentOurDamage( dto.getEnvironmentOurDamage() );
        accidentDetailEntity.setEnvironmentOppositeContact( dto.getEnvironmentOppositeContact() );
        accidentDetailEntity.setEnvironmentOppositeDamage( dto.getEnvironmentOppositeDamage() );
        accidentDetailEntity.setAccidentDescription( dto.getAccidentDescription() );
        accidentDetailEntity.setImmediateAction( dto.getImmediateAction() );
        accidentDetailEntity.setDrugTestResult( dto.getDrugTestResult() );
        accidentDetailEntity.setEvaluateProcedureReview( dto.getEvaluateProcedureReview() );
        accidentDetailEntity.setSort( dto.getSort() );

        return accidentDetailEntity;
    }

    /**
     * Delegates each DTO to toEntity and keeps order and size. A null list returns null, and a
     * null DTO becomes a null entity entry rather than being dropped.
     */
    @Override
    public List<AccidentDetailEntity> toEntity(List<AccidentDetailDto> dtos) {
        // Guards the size() call below, which would otherwise throw a NullPointerException for a
        // null list.
        if ( dtos == null ) {
            return null;
        }

        List<AccidentDetailEntity> list = new ArrayList<AccidentDetailEntity>( dtos.size() );
        for ( AccidentDetailDto accidentDetailDto : dtos ) {
            list.add( toEntity( accidentDetailDto ) );
        }

        return list;
    }
}
