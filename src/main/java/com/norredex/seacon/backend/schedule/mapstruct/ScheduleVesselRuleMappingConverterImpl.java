/*
 * Converts vessel rule mapping records between entity, DTO and VO as the Spring component behind
 * ScheduleVesselRuleMappingConverter. These records carry vesselId, rule, a dateFrom and dateTo
 * pair, isEnable and isMain flags, and audit values. Each list method delegates every element to
 * the matching single-object method, so null handling stays in one place per direction, and lists
 * keep their order and length. All three directions copy the same twelve properties without any
 * type change, and the class holds no fields.
 */
package com.norredex.seacon.backend.schedule.mapstruct;

import com.norredex.seacon.backend.schedule.model.dto.ScheduleVesselRuleMappingDto;
import com.norredex.seacon.backend.schedule.model.entity.ScheduleVesselRuleMapping;
import com.norredex.seacon.backend.schedule.model.vo.ScheduleVesselRuleMappingVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class ScheduleVesselRuleMappingConverterImpl implements ScheduleVesselRuleMappingConverter {

    /**
     * Copies the twelve properties by direct getter-to-setter assignment; dateFrom and dateTo are
     * carried over as given, without comparing them, and the rule value is whatever getRule()
     * returns.
     */
    @Override
    public ScheduleVesselRuleMappingDto toDTO(ScheduleVesselRuleMapping entity) {
        // A null entity maps to null, and the list overload stores it as a null element.
        if ( entity == null ) {
            return null;
        }

        ScheduleVesselRuleMappingDto scheduleVesselRuleMappingDto = new ScheduleVesselRuleMappingDto();

        scheduleVesselRuleMappingDto.setId( entity.getId() );
        scheduleVesselRuleMappingDto.setVesselId( entity.getVesselId() );
        scheduleVesselRuleMappingDto.setRule( entity.getRule() );
        scheduleVesselRuleMappingDto.setDateFrom( entity.getDateFrom() );
        scheduleVesselRuleMappingDto.setDateTo( entity.getDateTo() );
        scheduleVesselRuleMappingDto.setIsEnable( entity.getIsEnable() );
        scheduleVesselRuleMappingDto.setIsMain( entity.getIsMain() );
        scheduleVesselRuleMappingDto.setCreateTime( entity.getCreateTime() );
        scheduleVesselRuleMappingDto.setCreateBy( entity.getCreateBy() );
        scheduleVesselRuleMappingDto.setUpdateTime( entity.getUpdateTime() );
        scheduleVesselRuleMappingDto.setUpdateBy( entity.getUpdateBy() );
        scheduleVesselRuleMappingDto.setIsDeleted( entity.getIsDeleted() );

        return scheduleVesselRuleMappingDto;
    }

    /**
     * Maps entities in input order through the single-object toDTO; for example, two entities and
     * a null give [dto, dto, null].
     */
    @Override
    public List<ScheduleVesselRuleMappingDto> toDTO(List<ScheduleVesselRuleMapping> entities) {
        // A null list returns null, while an empty list produces a new empty ArrayList.
        if ( entities == null ) {
            return null;
        }

        // Sized to entities.size() because exactly one entry is added for every input element.
        List<ScheduleVesselRuleMappingDto> list = new ArrayList<ScheduleVesselRuleMappingDto>( entities.size() );
        for ( ScheduleVesselRuleMapping scheduleVesselRuleMapping : entities ) {
            list.add( toDTO( scheduleVesselRuleMapping ) );
        }

        return list;
    }

    /**
     * Same twelve-property copy as toDTO but into the VO, including the date range and both flags
     * with no conversion.
     */
    @Override
    public ScheduleVesselRuleMappingVo toVO(ScheduleVesselRuleMapping entity) {
        if ( entity == null ) {
            return null;
        }

        ScheduleVesselRuleMappingVo scheduleVesselRuleMappingVo = new ScheduleVesselRuleMappingVo();

        scheduleVesselRuleMappingVo.setId( entity.getId() );
        scheduleVesselRuleMappingVo.setVesselId( entity.getVesselId() );
        scheduleVesselRuleMappingVo.setRule( entity.getRule() );
        scheduleVesselRuleMappingVo.setDateFrom( entity.getDateFrom() );
        scheduleVesselRuleMappingVo.setDateTo( entity.getDateTo() );
        scheduleVesselRuleMappingVo.setIsEnable( entity.getIsEnable() );
        scheduleVesselRuleMappingVo.setIsMain( entity.getIsMain() );
        scheduleVesselRuleMappingVo.setCreateTime( entity.getCreateTime() );
        scheduleVesselRuleMappingVo.setCreateBy( entity.getCreateBy() );
        scheduleVesselRuleMappingVo.setUpdateTime( entity.getUpdateTime() );
        scheduleVesselRuleMappingVo.setUpdateBy( entity.getUpdateBy() );
        scheduleVesselRuleMappingVo.setIsDeleted( entity.getIsDeleted() );

        return scheduleVesselRuleMappingVo;
    }

    /**
     * Converts each entity through toVO(ScheduleVesselRuleMapping), keeping order; null list in,
     * null out.
     */
    @Override
    public List<ScheduleVesselRuleMappingVo> toVO(List<ScheduleVesselRuleMapping> entities) {
        if ( entities == null ) {
            return null;
        }

        List<ScheduleVesselRuleMappingVo> list = new ArrayList<ScheduleVesselRuleMappingVo>( entities.size() );
        for ( ScheduleVesselRuleMapping scheduleVesselRuleMapping : entities ) {
            list.add( toVO( scheduleVesselRuleMapping ) );
        }

        return list;
    }

    /**
     * Rebuilds an entity from a DTO, setting id and the audit values first and then vesselId,
     * rule, the date range and both flags, so every value on the entity is exactly what the DTO
     * held.
     */
    @Override
    public ScheduleVesselRuleMapping toEntity(ScheduleVesselRuleMappingDto dto) {
        if ( dto == null ) {
            return null;
        }

        ScheduleVesselRuleMapping scheduleVesselRuleMapping = new ScheduleVesselRuleMapping();

        scheduleVesselRuleMapping.setId( dto.getId() );
        scheduleVesselRuleMapping.setCreateTime( dto.getCreateTime() );
        scheduleVesselRuleMapping.setCreateBy( dto.getCreateBy() );
        scheduleVesselRuleMapping.setUpdateTime( dto.getUpdateTime() );
        scheduleVesselRuleMapping.setUpdateBy( dto.getUpdateBy() );
        scheduleVesselRuleMapping.setIsDeleted( dto.getIsDeleted() );
        scheduleVesselRuleMapping.setVesselId( dto.getVesselId() );
        scheduleVesselRuleMapping.setRule( dto.getRule() );
        scheduleVesselRuleMapping.setDateFrom( dto.getDateFrom() );
        scheduleVesselRuleMapping.setDateTo( dto.getDateTo() );
        scheduleVesselRuleMapping.setIsEnable( dto.getIsEnable() );
        scheduleVesselRuleMapping.setIsMain( dto.getIsMain() );

        return scheduleVesselRuleMapping;
    }

    /**
     * Converts DTOs in order through toEntity into a presized list; a null element becomes a null
     * entry and a null list returns null.
     */
    @Override
    public List<ScheduleVesselRuleMapping> toEntity(List<ScheduleVesselRuleMappingDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        List<ScheduleVesselRuleMapping> list = new ArrayList<ScheduleVesselRuleMapping>( dtos.size() );
        for ( ScheduleVesselRuleMappingDto scheduleVesselRuleMappingDto : dtos ) {
            list.add( toEntity( scheduleVesselRuleMappingDto ) );
        }

        return list;
    }
}
