/*
 * Converts schedule vessel rule mapping detail records between the entity, the DTO and the VO by
 * passing each getter's value straight to the matching setter, so no value is converted, defaulted
 * or validated on the way. Each single-object method returns null for null input; otherwise it
 * builds a new target and copies the same fourteen properties. Each list method returns null for a
 * null list; otherwise it walks the input in order and calls the single-object overload for each
 * element. The class keeps no fields, so calls share no state and can run in any order.
 */
package com.norredex.seacon.backend.schedule.mapstruct;

import com.norredex.seacon.backend.schedule.model.dto.ScheduleVesselRuleMappingDetailDto;
import com.norredex.seacon.backend.schedule.model.entity.ScheduleVesselRuleMappingDetail;
import com.norredex.seacon.backend.schedule.model.vo.ScheduleVesselRuleMappingDetailVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Spring registers this as a bean, so code that depends on the converter interface gets this
 * implementation injected.
 */
@Component
public class ScheduleVesselRuleMappingDetailConverterImpl implements ScheduleVesselRuleMappingDetailConverter {

    @Override
    public ScheduleVesselRuleMappingDetailDto toDTO(ScheduleVesselRuleMappingDetail entity) {
        // A null entity yields null rather than an empty DTO, so callers must null-check the
        // result.
        if ( entity == null ) {
            return null;
        }

        // Each call allocates a new DTO, so changing it later never touches another call's result.
        ScheduleVesselRuleMappingDetailDto scheduleVesselRuleMappingDetailDto = new ScheduleVesselRuleMappingDetailDto();

        // Audit fields (createTime through isDeleted) are copied as stored, so the DTO shows the
        // entity's real state, including soft-deleted rows; a property added to both types is
        // copied only once a matching line is added here.
        scheduleVesselRuleMappingDetailDto.setId( entity.getId() );
        scheduleVesselRuleMappingDetailDto.setParentId( entity.getParentId() );
        scheduleVesselRuleMappingDetailDto.setRuleType( entity.getRuleType() );
        scheduleVesselRuleMappingDetailDto.setPeriodHours( entity.getPeriodHours() );
        scheduleVesselRuleMappingDetailDto.setRuleHours( entity.getRuleHours() );
        scheduleVesselRuleMappingDetailDto.setLongestRestNum( entity.getLongestRestNum() );
        scheduleVesselRuleMappingDetailDto.setCalcSymbol( entity.getCalcSymbol() );
        scheduleVesselRuleMappingDetailDto.setDescription( entity.getDescription() );
        scheduleVesselRuleMappingDetailDto.setIsApplicable( entity.getIsApplicable() );
        scheduleVesselRuleMappingDetailDto.setCreateTime( entity.getCreateTime() );
        scheduleVesselRuleMappingDetailDto.setCreateBy( entity.getCreateBy() );
        scheduleVesselRuleMappingDetailDto.setUpdateTime( entity.getUpdateTime() );
        scheduleVesselRuleMappingDetailDto.setUpdateBy( entity.getUpdateBy() );
        scheduleVesselRuleMappingDetailDto.setIsDeleted( entity.getIsDeleted() );

        return scheduleVesselRuleMappingDetailDto;
    }

    @Override
    public List<ScheduleVesselRuleMappingDetailDto> toDTO(List<ScheduleVesselRuleMappingDetail> entities) {
        // A null list gives null, while an empty list gives a new empty list.
        if ( entities == null ) {
            return null;
        }

        // The capacity is set to the input size, and the input order is kept: three entities give
        // three DTOs in the same positions. A null element becomes a null entry, because toDTO
        // returns null for it.
        List<ScheduleVesselRuleMappingDetailDto> list = new ArrayList<ScheduleVesselRuleMappingDetailDto>( entities.size() );
        for ( ScheduleVesselRuleMappingDetail scheduleVesselRuleMappingDetail : entities ) {
            list.add( toDTO( scheduleVesselRuleMappingDetail ) );
        }

        return list;
    }

    @Override
    public ScheduleVesselRuleMappingDetailVo toVO(ScheduleVesselRuleMappingDetail entity) {
        // As with toDTO, null input gives null rather than an empty VO.
        if ( entity == null ) {
            return null;
        }

        ScheduleVesselRuleMappingDetailVo scheduleVesselRuleMappingDetailVo = new ScheduleVesselRuleMappingDetailVo();

        // The VO receives the same fourteen values as the DTO, so toVO and toDTO of one entity
        // carry equal data.
        scheduleVesselRuleMappingDetailVo.setId( entity.getId() );
        scheduleVesselRuleMappingDetailVo.setParentId( entity.getParentId() );
        scheduleVesselRuleMappingDetailVo.setRuleType( entity.getRuleType() );
        scheduleVesselRuleMappingDetailVo.setPeriodHours( entity.getPeriodHours() );
        scheduleVesselRuleMappingDetailVo.setRuleHours( entity.getRuleHours() );
        scheduleVesselRuleMappingDetailVo.setLongestRestNum( entity.getLongestRestNum() );
        scheduleVesselRuleMappingDetailVo.setCalcSymbol( entity.getCalcSymbol() );
        scheduleVesselRuleMappingDetailVo.setDescription( entity.getDescription() );
        scheduleVesselRuleMappingDetailVo.setIsApplicable( entity.getIsApplicable() );
        scheduleVesselRuleMappingDetailVo.setCreateTime( entity.getCreateTime() );
        scheduleVesselRuleMappingDetailVo.setCreateBy( entity.getCreateBy() );
        scheduleVesselRuleMappingDetailVo.setUpdateTime( entity.getUpdateTime() );
        scheduleVesselRuleMappingDetailVo.setUpdateBy( entity.getUpdateBy() );
        scheduleVesselRuleMappingDetailVo.setIsDeleted( entity.getIsDeleted() );

        return scheduleVesselRuleMappingDetailVo;
    }

    @Override
    public List<ScheduleVesselRuleMappingDetailVo> toVO(List<ScheduleVesselRuleMappingDetail> entities) {
        if ( entities == null ) {
            return null;
        }

        // Keeps input order and size, and a null element maps to a null entry through toVO.
        List<ScheduleVesselRuleMappingDetailVo> list = new ArrayList<ScheduleVesselRuleMappingDetailVo>( entities.size() );
        for ( ScheduleVesselRuleMappingDetail scheduleVesselRuleMappingDetail : entities ) {
            list.add( toVO( scheduleVesselRuleMappingDetail ) );
        }

        return list;
    }

    @Override
    public ScheduleVesselRuleMappingDetail toEntity(ScheduleVesselRuleMappingDetailDto dto) {
        // A null DTO gives a null entity, so nothing is built for a missing request body.
        if ( dto == null ) {
            return null;
        }

        ScheduleVesselRuleMappingDetail scheduleVesselRuleMappingDetail = new ScheduleVesselRuleMappingDetail();

        // The id and audit values are taken from the DTO unchanged, so whatever the caller set in
        // id, createBy or isDeleted ends up on the entity; nothing here fills them in.
        scheduleVesselRuleMappingDetail.setId( dto.getId() );
        scheduleVesselRuleMappingDetail.setCreateTime( dto.getCreateTime() );
        scheduleVesselRuleMappingDetail.setCreateBy( dto.getCreateBy() );
        scheduleVesselRuleMappingDetail.setUpdateTime( dto.getUpdateTime() );
        scheduleVesselRuleMappingDetail.setUpdateBy( dto.getUpdateBy() );
        scheduleVesselRuleMappingDetail.setIsDeleted( dto.getIsDeleted() );
        scheduleVesselRuleMappingDetail.setParentId( dto.getParentId() );
        scheduleVesselRuleMappingDetail.setRuleType( dto.getRuleType() );
        scheduleVesselRuleMappingDetail.setPeriodHours( dto.getPeriodHours() );
        scheduleVesselRuleMappingDetail.setRuleHours( dto.getRuleHours() );
        scheduleVesselRuleMappingDetail.setLongestRestNum( dto.getLongestRestNum() );
        scheduleVesselRuleMappingDetail.setCalcSymbol( dto.getCalcSymbol() );
        scheduleVesselRuleMappingDetail.setDescription( dto.getDescription() );
        scheduleVesselRuleMappingDetail.setIsApplicable( dto.getIsApplicable() );

        return scheduleVesselRuleMappingDetail;
    }

    @Override
    public List<ScheduleVesselRuleMappingDetail> toEntity(List<ScheduleVesselRuleMappingDetailDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        // Keeps input order and size, and a null DTO element becomes a null entry through
        // toEntity.
        List<ScheduleVesselRuleMappingDetail> list = new ArrayList<ScheduleVesselRuleMappingDetail>( dtos.size() );
        for ( ScheduleVesselRuleMappingDetailDto scheduleVesselRuleMappingDetailDto : dtos ) {
            list.add( toEntity( scheduleVesselRuleMappingDetailDto ) );
        }

        return list;
    }
}
