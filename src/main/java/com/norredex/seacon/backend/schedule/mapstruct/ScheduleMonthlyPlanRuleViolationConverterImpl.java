/*
 * Copies rule violation records between the entity, DTO and VO forms one property at a time. The
 * class holds no fields, so one Spring bean can be shared by every caller without coordination.
 * Each single-object method returns null for null input and otherwise fills a new target. Each
 * list overload walks its input in order and hands every element to the matching single-object
 * method, so null handling and field coverage for a direction live in one place.
 */
package com.norredex.seacon.backend.schedule.mapstruct;

import com.norredex.seacon.backend.schedule.model.dto.ScheduleMonthlyPlanRuleViolationDto;
import com.norredex.seacon.backend.schedule.model.entity.ScheduleMonthlyPlanRuleViolation;
import com.norredex.seacon.backend.schedule.model.vo.ScheduleMonthlyPlanRuleViolationVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Registered as a Spring component so callers can inject it through the converter interface. A
 * property added to the three model types must also be added to all four single-object methods, or
 * that path silently drops it.
 */
@Component
public class ScheduleMonthlyPlanRuleViolationConverterImpl implements ScheduleMonthlyPlanRuleViolationConverter {

    /**
     * Entity to DTO sets twelve properties from the matching entity getters, covering the record's
     * own data and the audit columns. Nothing is derived or defaulted, so a null getter result
     * stays null in the DTO.
     */
    @Override
    public ScheduleMonthlyPlanRuleViolationDto toDTO(ScheduleMonthlyPlanRuleViolation entity) {
        if ( entity == null ) {
            return null;
        }

        ScheduleMonthlyPlanRuleViolationDto scheduleMonthlyPlanRuleViolationDto = new ScheduleMonthlyPlanRuleViolationDto();

        scheduleMonthlyPlanRuleViolationDto.setId( entity.getId() );
        scheduleMonthlyPlanRuleViolationDto.setPlanDetailId( entity.getPlanDetailId() );
        scheduleMonthlyPlanRuleViolationDto.setDateFrom( entity.getDateFrom() );
        scheduleMonthlyPlanRuleViolationDto.setDateTo( entity.getDateTo() );
        scheduleMonthlyPlanRuleViolationDto.setMessage( entity.getMessage() );
        scheduleMonthlyPlanRuleViolationDto.setMessageEn( entity.getMessageEn() );
        scheduleMonthlyPlanRuleViolationDto.setRemark( entity.getRemark() );
        scheduleMonthlyPlanRuleViolationDto.setCreateTime( entity.getCreateTime() );
        scheduleMonthlyPlanRuleViolationDto.setCreateBy( entity.getCreateBy() );
        scheduleMonthlyPlanRuleViolationDto.setUpdateTime( entity.getUpdateTime() );
        scheduleMonthlyPlanRuleViolationDto.setUpdateBy( entity.getUpdateBy() );
        scheduleMonthlyPlanRuleViolationDto.setIsDeleted( entity.getIsDeleted() );

        return scheduleMonthlyPlanRuleViolationDto;
    }

    /**
     * A null list yields null rather than an empty list, so callers must check; an empty list
     * yields a new empty list. Example: [a, null, b] becomes [toDTO(a), null, toDTO(b)], because
     * the null element passes through the single-object null check.
     */
    @Override
    public List<ScheduleMonthlyPlanRuleViolationDto> toDTO(List<ScheduleMonthlyPlanRuleViolation> entities) {
        if ( entities == null ) {
            return null;
        }

        // The ArrayList is sized to the input size to avoid regrowth, since exactly one output is
        // added per input element.
        List<ScheduleMonthlyPlanRuleViolationDto> list = new ArrayList<ScheduleMonthlyPlanRuleViolationDto>( entities.size() );
        for ( ScheduleMonthlyPlanRuleViolation scheduleMonthlyPlanRuleViolation : entities ) {
            list.add( toDTO( scheduleMonthlyPlanRuleViolation ) );
        }

        return list;
    }

    /**
     * Entity to VO copies the same twelve properties as the DTO path, so a VO and a DTO built from
     * one entity carry identical values.
     */
    @Override
    public ScheduleMonthlyPlanRuleViolationVo toVO(ScheduleMonthlyPlanRuleViolation entity) {
        if ( entity == null ) {
            return null;
        }

        ScheduleMonthlyPlanRuleViolationVo scheduleMonthlyPlanRuleViolationVo = new ScheduleMonthlyPlanRuleViolationVo();

        scheduleMonthlyPlanRuleViolationVo.setId( entity.getId() );
        scheduleMonthlyPlanRuleViolationVo.setPlanDetailId( entity.getPlanDetailId() );
        scheduleMonthlyPlanRuleViolationVo.setDateFrom( entity.getDateFrom() );
        scheduleMonthlyPlanRuleViolationVo.setDateTo( entity.getDateTo() );
        scheduleMonthlyPlanRuleViolationVo.setMessage( entity.getMessage() );
        scheduleMonthlyPlanRuleViolationVo.setMessageEn( entity.getMessageEn() );
        scheduleMonthlyPlanRuleViolationVo.setRemark( entity.getRemark() );
        scheduleMonthlyPlanRuleViolationVo.setCreateTime( entity.getCreateTime() );
        scheduleMonthlyPlanRuleViolationVo.setCreateBy( entity.getCreateBy() );
        scheduleMonthlyPlanRuleViolationVo.setUpdateTime( entity.getUpdateTime() );
        scheduleMonthlyPlanRuleViolationVo.setUpdateBy( entity.getUpdateBy() );
        scheduleMonthlyPlanRuleViolationVo.setIsDeleted( entity.getIsDeleted() );

        return scheduleMonthlyPlanRuleViolationVo;
    }

    /**
     * Same contract as the DTO list overload: null in gives null out, order and length are kept,
     * and null elements stay null.
     */
    @Override
    public List<ScheduleMonthlyPlanRuleViolationVo> toVO(List<ScheduleMonthlyPlanRuleViolation> entities) {
        if ( entities == null ) {
            return null;
        }

        List<ScheduleMonthlyPlanRuleViolationVo> list = new ArrayList<ScheduleMonthlyPlanRuleViolationVo>( entities.size() );
        for ( ScheduleMonthlyPlanRuleViolation scheduleMonthlyPlanRuleViolation : entities ) {
            list.add( toVO( scheduleMonthlyPlanRuleViolation ) );
        }

        return list;
    }

    /**
     * DTO to entity sets the audit properties before the record's own properties, the reverse of
     * toDTO's order. Every value, including id and isDeleted, comes from the DTO, so a trip
     * through toDTO and back carries all twelve properties.
     */
    @Override
    public ScheduleMonthlyPlanRuleViolation toEntity(ScheduleMonthlyPlanRuleViolationDto dto) {
        if ( dto == null ) {
            return null;
        }

        ScheduleMonthlyPlanRuleViolation scheduleMonthlyPlanRuleViolation = new ScheduleMonthlyPlanRuleViolation();

        scheduleMonthlyPlanRuleViolation.setId( dto.getId() );
        scheduleMonthlyPlanRuleViolation.setCreateTime( dto.getCreateTime() );
        scheduleMonthlyPlanRuleViolation.setCreateBy( dto.getCreateBy() );
        scheduleMonthlyPlanRuleViolation.setUpdateTime( dto.getUpdateTime() );
        scheduleMonthlyPlanRuleViolation.setUpdateBy( dto.getUpdateBy() );
        scheduleMonthlyPlanRuleViolation.setIsDeleted( dto.getIsDeleted() );
        scheduleMonthlyPlanRuleViolation.setPlanDetailId( dto.getPlanDetailId() );
        scheduleMonthlyPlanRuleViolation.setDateFrom( dto.getDateFrom() );
        scheduleMonthlyPlanRuleViolation.setDateTo( dto.getDateTo() );
        scheduleMonthlyPlanRuleViolation.setMessage( dto.getMessage() );
        scheduleMonthlyPlanRuleViolation.setMessageEn( dto.getMessageEn() );
        scheduleMonthlyPlanRuleViolation.setRemark( dto.getRemark() );

        return scheduleMonthlyPlanRuleViolation;
    }

    /**
     * A null list gives null; otherwise there is one entity per DTO in input order, and null DTOs
     * map to null entries.
     */
    @Override
    public List<ScheduleMonthlyPlanRuleViolation> toEntity(List<ScheduleMonthlyPlanRuleViolationDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        List<ScheduleMonthlyPlanRuleViolation> list = new ArrayList<ScheduleMonthlyPlanRuleViolation>( dtos.size() );
        for ( ScheduleMonthlyPlanRuleViolationDto scheduleMonthlyPlanRuleViolationDto : dtos ) {
            list.add( toEntity( scheduleMonthlyPlanRuleViolationDto ) );
        }

        return list;
    }

    /** VO → Entity */
    @Override
    public ScheduleMonthlyPlanRuleViolation voToEntity(ScheduleMonthlyPlanRuleViolationVo vo) {
        // Mirrors toEntity for the VO type: a null VO returns null before any entity is created,
        // otherwise the same twelve properties are set in the same order from the VO's getters.
        if ( vo == null ) {
            return null;
        }

        ScheduleMonthlyPlanRuleViolation scheduleMonthlyPlanRuleViolation = new ScheduleMonthlyPlanRuleViolation();

        scheduleMonthlyPlanRuleViolation.setId( vo.getId() );
        scheduleMonthlyPlanRuleViolation.setCreateTime( vo.getCreateTime() );
        scheduleMonthlyPlanRuleViolation.setCreateBy( vo.getCreateBy() );
        scheduleMonthlyPlanRuleViolation.setUpdateTime( vo.getUpdateTime() );
        scheduleMonthlyPlanRuleViolation.setUpdateBy( vo.getUpdateBy() );
        scheduleMonthlyPlanRuleViolation.setIsDeleted( vo.getIsDeleted() );
        scheduleMonthlyPlanRuleViolation.setPlanDetailId( vo.getPlanDetailId() );
        scheduleMonthlyPlanRuleViolation.setDateFrom( vo.getDateFrom() );
        scheduleMonthlyPlanRuleViolation.setDateTo( vo.getDateTo() );
        scheduleMonthlyPlanRuleViolation.setMessage( vo.getMessage() );
        scheduleMonthlyPlanRuleViolation.setMessageEn( vo.getMessageEn() );
        scheduleMonthlyPlanRuleViolation.setRemark( vo.getRemark() );

        return scheduleMonthlyPlanRuleViolation;
    }

    /**
     * Builds the entity list by calling the single-VO overload for each element, so a list of n
     * VOs gives n entries with nulls kept in place.
     */
    @Override
    public List<ScheduleMonthlyPlanRuleViolation> voToEntity(List<ScheduleMonthlyPlanRuleViolationVo> vos) {
        if ( vos == null ) {
            return null;
        }

        List<ScheduleMonthlyPlanRuleViolation> list = new ArrayList<ScheduleMonthlyPlanRuleViolation>( vos.size() );
        for ( ScheduleMonthlyPlanRuleViolationVo scheduleMonthlyPlanRuleViolationVo : vos ) {
            list.add( voToEntity( scheduleMonthlyPlanRuleViolationVo ) );
        }

        return list;
    }
}
