/*
 * Converts rule base detail records between entity, DTO and VO as the Spring component behind
 * ScheduleVesselRuleBaseDetailConverter. Each list method loops over its input and hands every
 * element to the matching single-object method, which returns null for null input, so output lists
 * keep the input's length and order. The DTO and entity directions copy every property unchanged.
 * The VO direction turns id and parentId into int values through intValue() and copies the rest as
 * they are. The class keeps no fields, so its methods can be called in any order.
 */
package com.norredex.seacon.backend.schedule.mapstruct;

import com.norredex.seacon.backend.schedule.model.dto.ScheduleVesselRuleBaseDetailDto;
import com.norredex.seacon.backend.schedule.model.entity.ScheduleVesselRuleBaseDetail;
import com.norredex.seacon.backend.schedule.model.vo.ScheduleVesselRuleBaseDetailVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class ScheduleVesselRuleBaseDetailConverterImpl implements ScheduleVesselRuleBaseDetailConverter {

    /**
     * Copies thirteen properties by direct assignment: id, parentId, ruleType, periodHours,
     * ruleHours, longestRestNum, calcSymbol, description and the five audit and deletion values.
     * Nulls pass through unchanged.
     */
    @Override
    public ScheduleVesselRuleBaseDetailDto toDTO(ScheduleVesselRuleBaseDetail entity) {
        // A null entity maps to null, which the list overload stores as a null element instead of
        // skipping it.
        if ( entity == null ) {
            return null;
        }

        ScheduleVesselRuleBaseDetailDto scheduleVesselRuleBaseDetailDto = new ScheduleVesselRuleBaseDetailDto();

        scheduleVesselRuleBaseDetailDto.setId( entity.getId() );
        scheduleVesselRuleBaseDetailDto.setParentId( entity.getParentId() );
        scheduleVesselRuleBaseDetailDto.setRuleType( entity.getRuleType() );
        scheduleVesselRuleBaseDetailDto.setPeriodHours( entity.getPeriodHours() );
        scheduleVesselRuleBaseDetailDto.setRuleHours( entity.getRuleHours() );
        scheduleVesselRuleBaseDetailDto.setLongestRestNum( entity.getLongestRestNum() );
        scheduleVesselRuleBaseDetailDto.setCalcSymbol( entity.getCalcSymbol() );
        scheduleVesselRuleBaseDetailDto.setDescription( entity.getDescription() );
        scheduleVesselRuleBaseDetailDto.setCreateTime( entity.getCreateTime() );
        scheduleVesselRuleBaseDetailDto.setCreateBy( entity.getCreateBy() );
        scheduleVesselRuleBaseDetailDto.setUpdateTime( entity.getUpdateTime() );
        scheduleVesselRuleBaseDetailDto.setUpdateBy( entity.getUpdateBy() );
        scheduleVesselRuleBaseDetailDto.setIsDeleted( entity.getIsDeleted() );

        return scheduleVesselRuleBaseDetailDto;
    }

    /**
     * Walks the entities in order and delegates each to toDTO(ScheduleVesselRuleBaseDetail); the
     * result list is presized to the input size and gets exactly one entry per element.
     */
    @Override
    public List<ScheduleVesselRuleBaseDetailDto> toDTO(List<ScheduleVesselRuleBaseDetail> entities) {
        // Null input returns null, but an empty list returns a new empty ArrayList.
        if ( entities == null ) {
            return null;
        }

        List<ScheduleVesselRuleBaseDetailDto> list = new ArrayList<ScheduleVesselRuleBaseDetailDto>( entities.size() );
        for ( ScheduleVesselRuleBaseDetail scheduleVesselRuleBaseDetail : entities ) {
            list.add( toDTO( scheduleVesselRuleBaseDetail ) );
        }

        return list;
    }

    /**
     * Builds the VO like toDTO, except that the two identifiers go through intValue() instead of
     * being assigned directly.
     */
    @Override
    public ScheduleVesselRuleBaseDetailVo toVO(ScheduleVesselRuleBaseDetail entity) {
        if ( entity == null ) {
            return null;
        }

        ScheduleVesselRuleBaseDetailVo scheduleVesselRuleBaseDetailVo = new ScheduleVesselRuleBaseDetailVo();

        // intValue() cannot be called on a null wrapper, so this check skips the setter when id is
        // null and the VO keeps whatever id its constructor set; a present id of 42 becomes the
        // int 42.
        if ( entity.getId() != null ) {
            scheduleVesselRuleBaseDetailVo.setId( entity.getId().intValue() );
        }
        // parentId follows the same rule as id: it is converted with intValue() only when present
        // and otherwise left untouched on the VO.
        if ( entity.getParentId() != null ) {
            scheduleVesselRuleBaseDetailVo.setParentId( entity.getParentId().intValue() );
        }
        // The remaining eleven properties, from ruleType through isDeleted, are copied with no
        // type change.
        scheduleVesselRuleBaseDetailVo.setRuleType( entity.getRuleType() );
        scheduleVesselRuleBaseDetailVo.setPeriodHours( entity.getPeriodHours() );
        scheduleVesselRuleBaseDetailVo.setRuleHours( entity.getRuleHours() );
        scheduleVesselRuleBaseDetailVo.setLongestRestNum( entity.getLongestRestNum() );
        scheduleVesselRuleBaseDetailVo.setCalcSymbol( entity.getCalcSymbol() );
        scheduleVesselRuleBaseDetailVo.setDescription( entity.getDescription() );
        scheduleVesselRuleBaseDetailVo.setCreateTime( entity.getCreateTime() );
        scheduleVesselRuleBaseDetailVo.setCreateBy( entity.getCreateBy() );
        scheduleVesselRuleBaseDetailVo.setUpdateTime( entity.getUpdateTime() );
        scheduleVesselRuleBaseDetailVo.setUpdateBy( entity.getUpdateBy() );
        scheduleVesselRuleBaseDetailVo.setIsDeleted( entity.getIsDeleted() );

        return scheduleVesselRuleBaseDetailVo;
    }

    /**
     * Maps each entity through the single-object toVO, so a null element yields a null entry; a
     * null list returns null.
     */
    @Override
    public List<ScheduleVesselRuleBaseDetailVo> toVO(List<ScheduleVesselRuleBaseDetail> entities) {
        if ( entities == null ) {
            return null;
        }

        List<ScheduleVesselRuleBaseDetailVo> list = new ArrayList<ScheduleVesselRuleBaseDetailVo>( entities.size() );
        for ( ScheduleVesselRuleBaseDetail scheduleVesselRuleBaseDetail : entities ) {
            list.add( toVO( scheduleVesselRuleBaseDetail ) );
        }

        return list;
    }

    /**
     * Rebuilds an entity from the DTO, setting id and the audit values first and then parentId and
     * the rule properties, with no conversion, unlike the int narrowing in toVO.
     */
    @Override
    public ScheduleVesselRuleBaseDetail toEntity(ScheduleVesselRuleBaseDetailDto dto) {
        if ( dto == null ) {
            return null;
        }

        ScheduleVesselRuleBaseDetail scheduleVesselRuleBaseDetail = new ScheduleVesselRuleBaseDetail();

        scheduleVesselRuleBaseDetail.setId( dto.getId() );
        scheduleVesselRuleBaseDetail.setCreateTime( dto.getCreateTime() );
        scheduleVesselRuleBaseDetail.setCreateBy( dto.getCreateBy() );
        scheduleVesselRuleBaseDetail.setUpdateTime( dto.getUpdateTime() );
        scheduleVesselRuleBaseDetail.setUpdateBy( dto.getUpdateBy() );
        scheduleVesselRuleBaseDetail.setIsDeleted( dto.getIsDeleted() );
        scheduleVesselRuleBaseDetail.setParentId( dto.getParentId() );
        scheduleVesselRuleBaseDetail.setRuleType( dto.getRuleType() );
        scheduleVesselRuleBaseDetail.setPeriodHours( dto.getPeriodHours() );
        scheduleVesselRuleBaseDetail.setRuleHours( dto.getRuleHours() );
        scheduleVesselRuleBaseDetail.setLongestRestNum( dto.getLongestRestNum() );
        scheduleVesselRuleBaseDetail.setCalcSymbol( dto.getCalcSymbol() );
        scheduleVesselRuleBaseDetail.setDescription( dto.getDescription() );

        return scheduleVesselRuleBaseDetail;
    }

    /**
     * Converts DTOs in order through toEntity into a presized list; a null list returns null and
     * an empty list returns an empty one.
     */
    @Override
    public List<ScheduleVesselRuleBaseDetail> toEntity(List<ScheduleVesselRuleBaseDetailDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        List<ScheduleVesselRuleBaseDetail> list = new ArrayList<ScheduleVesselRuleBaseDetail>( dtos.size() );
        for ( ScheduleVesselRuleBaseDetailDto scheduleVesselRuleBaseDetailDto : dtos ) {
            list.add( toEntity( scheduleVesselRuleBaseDetailDto ) );
        }

        return list;
    }
}
