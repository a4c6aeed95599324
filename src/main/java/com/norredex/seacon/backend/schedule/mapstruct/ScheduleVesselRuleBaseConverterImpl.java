/*
 * Copies schedule vessel rule base records field by field between the entity, its DTO and its VO,
 * serving as the Spring component for the ScheduleVesselRuleBaseConverter contract. Each list
 * method walks its input and hands every element to the matching single-object method, so null
 * handling and field coverage are decided once per direction. The class holds no fields, so calls
 * need no particular order. Entity to DTO and entity to VO carry the same twelve properties, and
 * DTO to entity carries those twelve back.
 */
package com.norredex.seacon.backend.schedule.mapstruct;

import com.norredex.seacon.backend.schedule.model.dto.ScheduleVesselRuleBaseDto;
import com.norredex.seacon.backend.schedule.model.entity.ScheduleVesselRuleBase;
import com.norredex.seacon.backend.schedule.model.vo.ScheduleVesselRuleBaseVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class ScheduleVesselRuleBaseConverterImpl implements ScheduleVesselRuleBaseConverter {

    /**
     * Builds a new DTO and copies id, vesselId, the two rule names, ruleGroupCode, version, isUsed
     * and the five audit and deletion values by direct getter-to-setter assignment with no
     * conversion, so a null property on the entity stays null on the DTO.
     */
    @Override
    public ScheduleVesselRuleBaseDto toDTO(ScheduleVesselRuleBase entity) {
        // A null entity yields null rather than an empty DTO, and the list overload passes this
        // through as a null entry in its output.
        if ( entity == null ) {
            return null;
        }

        ScheduleVesselRuleBaseDto scheduleVesselRuleBaseDto = new ScheduleVesselRuleBaseDto();

        scheduleVesselRuleBaseDto.setId( entity.getId() );
        scheduleVesselRuleBaseDto.setVesselId( entity.getVesselId() );
        scheduleVesselRuleBaseDto.setRuleName( entity.getRuleName() );
        scheduleVesselRuleBaseDto.setRuleNameEn( entity.getRuleNameEn() );
        scheduleVesselRuleBaseDto.setRuleGroupCode( entity.getRuleGroupCode() );
        scheduleVesselRuleBaseDto.setVersion( entity.getVersion() );
        scheduleVesselRuleBaseDto.setIsUsed( entity.getIsUsed() );
        scheduleVesselRuleBaseDto.setCreateTime( entity.getCreateTime() );
        scheduleVesselRuleBaseDto.setCreateBy( entity.getCreateBy() );
        scheduleVesselRuleBaseDto.setUpdateTime( entity.getUpdateTime() );
        scheduleVesselRuleBaseDto.setUpdateBy( entity.getUpdateBy() );
        scheduleVesselRuleBaseDto.setIsDeleted( entity.getIsDeleted() );

        return scheduleVesselRuleBaseDto;
    }

    /**
     * Maps a list in input order by calling the single-entity toDTO for each element; a list of
     * three entities whose middle element is null comes back as [dto, null, dto].
     */
    @Override
    public List<ScheduleVesselRuleBaseDto> toDTO(List<ScheduleVesselRuleBase> entities) {
        // A null list returns null, while an empty list returns a new empty ArrayList, so callers
        // must tell the two cases apart.
        if ( entities == null ) {
            return null;
        }

        // Presizing to entities.size() means the list never regrows while the loop adds exactly
        // one entry per input element.
        List<ScheduleVesselRuleBaseDto> list = new ArrayList<ScheduleVesselRuleBaseDto>( entities.size() );
        for ( ScheduleVesselRuleBase scheduleVesselRuleBase : entities ) {
            list.add( toDTO( scheduleVesselRuleBase ) );
        }

        return list;
    }

    /**
     * Same field-for-field copy as toDTO but into the VO type; the twelve properties match one to
     * one with no type change.
     */
    @Override
    public ScheduleVesselRuleBaseVo toVO(ScheduleVesselRuleBase entity) {
        if ( entity == null ) {
            return null;
        }

        ScheduleVesselRuleBaseVo scheduleVesselRuleBaseVo = new ScheduleVesselRuleBaseVo();

        scheduleVesselRuleBaseVo.setId( entity.getId() );
        scheduleVesselRuleBaseVo.setVesselId( entity.getVesselId() );
        scheduleVesselRuleBaseVo.setRuleName( entity.getRuleName() );
        scheduleVesselRuleBaseVo.setRuleNameEn( entity.getRuleNameEn() );
        scheduleVesselRuleBaseVo.setRuleGroupCode( entity.getRuleGroupCode() );
        scheduleVesselRuleBaseVo.setVersion( entity.getVersion() );
        scheduleVesselRuleBaseVo.setIsUsed( entity.getIsUsed() );
        scheduleVesselRuleBaseVo.setCreateTime( entity.getCreateTime() );
        scheduleVesselRuleBaseVo.setCreateBy( entity.getCreateBy() );
        scheduleVesselRuleBaseVo.setUpdateTime( entity.getUpdateTime() );
        scheduleVesselRuleBaseVo.setUpdateBy( entity.getUpdateBy() );
        scheduleVesselRuleBaseVo.setIsDeleted( entity.getIsDeleted() );

        return scheduleVesselRuleBaseVo;
    }

    /**
     * Converts each entity through toVO(ScheduleVesselRuleBase), keeping order, turning null
     * elements into null entries and returning null for a null list.
     */
    @Override
    public List<ScheduleVesselRuleBaseVo> toVO(List<ScheduleVesselRuleBase> entities) {
        if ( entities == null ) {
            return null;
        }

        List<ScheduleVesselRuleBaseVo> list = new ArrayList<ScheduleVesselRuleBaseVo>( entities.size() );
        for ( ScheduleVesselRuleBase scheduleVesselRuleBase : entities ) {
            list.add( toVO( scheduleVesselRuleBase ) );
        }

        return list;
    }

    /**
     * Rebuilds an entity from a DTO, setting id and the creation, update and deletion values first
     * and then the rule properties, so id and the audit values on the entity are whatever the
     * caller put on the DTO.
     */
    @Override
    public ScheduleVesselRuleBase toEntity(ScheduleVesselRuleBaseDto dto) {
        if ( dto == null ) {
            return null;
        }

        ScheduleVesselRuleBase scheduleVesselRuleBase = new ScheduleVesselRuleBase();

        scheduleVesselRuleBase.setId( dto.getId() );
        scheduleVesselRuleBase.setCreateTime( dto.getCreateTime() );
        scheduleVesselRuleBase.setCreateBy( dto.getCreateBy() );
        scheduleVesselRuleBase.setUpdateTime( dto.getUpdateTime() );
        scheduleVesselRuleBase.setUpdateBy( dto.getUpdateBy() );
        scheduleVesselRuleBase.setIsDeleted( dto.getIsDeleted() );
        scheduleVesselRuleBase.setVesselId( dto.getVesselId() );
        scheduleVesselRuleBase.setRuleName( dto.getRuleName() );
        scheduleVesselRuleBase.setRuleNameEn( dto.getRuleNameEn() );
        scheduleVesselRuleBase.setRuleGroupCode( dto.getRuleGroupCode() );
        scheduleVesselRuleBase.setVersion( dto.getVersion() );
        scheduleVesselRuleBase.setIsUsed( dto.getIsUsed() );

        return scheduleVesselRuleBase;
    }

    /**
     * Converts DTOs one by one through toEntity, preserving order; a null element becomes a null
     * entry and a null list returns null.
     */
    @Override
    public List<ScheduleVesselRuleBase> toEntity(List<ScheduleVesselRuleBaseDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        List<ScheduleVesselRuleBase> list = new ArrayList<ScheduleVesselRuleBase>( dtos.size() );
        for ( ScheduleVesselRuleBaseDto scheduleVesselRuleBaseDto : dtos ) {
            list.add( toEntity( scheduleVesselRuleBaseDto ) );
        }

        return list;
    }
}
