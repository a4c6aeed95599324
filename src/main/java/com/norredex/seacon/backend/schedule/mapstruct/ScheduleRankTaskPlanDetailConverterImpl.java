/*
 * Copies plan detail items between entity, DTO and VO forms, each carrying a parentId, taskId,
 * weekDay and planTime alongside the audit columns. There is no shared state. Single-object
 * methods return null for null input and otherwise fill a new object. Every list overload converts
 * element by element through its single-object counterpart, keeping order and length.
 */
package com.norredex.seacon.backend.schedule.mapstruct;

import com.norredex.seacon.backend.schedule.model.dto.ScheduleRankTaskPlanDetailDto;
import com.norredex.seacon.backend.schedule.model.entity.ScheduleRankTaskPlanDetail;
import com.norredex.seacon.backend.schedule.model.vo.ScheduleRankTaskPlanDetailVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Ten properties are copied in each direction. When a property is added to the detail models,
 * toDTO, toVO and toEntity all need the matching setter call, or that path drops it.
 */
@Component
public class ScheduleRankTaskPlanDetailConverterImpl implements ScheduleRankTaskPlanDetailConverter {

    /**
     * Entity to DTO copies weekDay and planTime exactly as stored; they are not validated or
     * normalised here, so any range rules are not checked by this converter.
     */
    @Override
    public ScheduleRankTaskPlanDetailDto toDTO(ScheduleRankTaskPlanDetail entity) {
        if ( entity == null ) {
            return null;
        }

        ScheduleRankTaskPlanDetailDto scheduleRankTaskPlanDetailDto = new ScheduleRankTaskPlanDetailDto();

        scheduleRankTaskPlanDetailDto.setId( entity.getId() );
        scheduleRankTaskPlanDetailDto.setParentId( entity.getParentId() );
        scheduleRankTaskPlanDetailDto.setTaskId( entity.getTaskId() );
        scheduleRankTaskPlanDetailDto.setWeekDay( entity.getWeekDay() );
        scheduleRankTaskPlanDetailDto.setPlanTime( entity.getPlanTime() );
        scheduleRankTaskPlanDetailDto.setCreateTime( entity.getCreateTime() );
        scheduleRankTaskPlanDetailDto.setCreateBy( entity.getCreateBy() );
        scheduleRankTaskPlanDetailDto.setUpdateTime( entity.getUpdateTime() );
        scheduleRankTaskPlanDetailDto.setUpdateBy( entity.getUpdateBy() );
        scheduleRankTaskPlanDetailDto.setIsDeleted( entity.getIsDeleted() );

        return scheduleRankTaskPlanDetailDto;
    }

    /**
     * A null list yields null and an empty list yields a new empty list; [x, null] yields
     * [toDTO(x), null], since the null passes through the single-object check.
     */
    @Override
    public List<ScheduleRankTaskPlanDetailDto> toDTO(List<ScheduleRankTaskPlanDetail> entities) {
        if ( entities == null ) {
            return null;
        }

        List<ScheduleRankTaskPlanDetailDto> list = new ArrayList<ScheduleRankTaskPlanDetailDto>( entities.size() );
        for ( ScheduleRankTaskPlanDetail scheduleRankTaskPlanDetail : entities ) {
            list.add( toDTO( scheduleRankTaskPlanDetail ) );
        }

        return list;
    }

    /**
     * Entity to VO mirrors toDTO field for field, so the same ten values reach both outward types.
     */
    @Override
    public ScheduleRankTaskPlanDetailVo toVO(ScheduleRankTaskPlanDetail entity) {
        if ( entity == null ) {
            return null;
        }

        ScheduleRankTaskPlanDetailVo scheduleRankTaskPlanDetailVo = new ScheduleRankTaskPlanDetailVo();

        scheduleRankTaskPlanDetailVo.setId( entity.getId() );
        scheduleRankTaskPlanDetailVo.setParentId( entity.getParentId() );
        scheduleRankTaskPlanDetailVo.setTaskId( entity.getTaskId() );
        scheduleRankTaskPlanDetailVo.setWeekDay( entity.getWeekDay() );
        scheduleRankTaskPlanDetailVo.setPlanTime( entity.getPlanTime() );
        scheduleRankTaskPlanDetailVo.setCreateTime( entity.getCreateTime() );
        scheduleRankTaskPlanDetailVo.setCreateBy( entity.getCreateBy() );
        scheduleRankTaskPlanDetailVo.setUpdateTime( entity.getUpdateTime() );
        scheduleRankTaskPlanDetailVo.setUpdateBy( entity.getUpdateBy() );
        scheduleRankTaskPlanDetailVo.setIsDeleted( entity.getIsDeleted() );

        return scheduleRankTaskPlanDetailVo;
    }

    /**
     * The list is presized to the input length because exactly one VO or null entry is appended
     * per element.
     */
    @Override
    public List<ScheduleRankTaskPlanDetailVo> toVO(List<ScheduleRankTaskPlanDetail> entities) {
        if ( entities == null ) {
            return null;
        }

        List<ScheduleRankTaskPlanDetailVo> list = new ArrayList<ScheduleRankTaskPlanDetailVo>( entities.size() );
        for ( ScheduleRankTaskPlanDetail scheduleRankTaskPlanDetail : entities ) {
            list.add( toVO( scheduleRankTaskPlanDetail ) );
        }

        return list;
    }

    /**
     * DTO to entity sets the five audit properties first, then parentId, taskId, weekDay and
     * planTime, all taken from the DTO including id.
     */
    @Override
    public ScheduleRankTaskPlanDetail toEntity(ScheduleRankTaskPlanDetailDto dto) {
        if ( dto == null ) {
            return null;
        }

        ScheduleRankTaskPlanDetail scheduleRankTaskPlanDetail = new ScheduleRankTaskPlanDetail();

        scheduleRankTaskPlanDetail.setId( dto.getId() );
        scheduleRankTaskPlanDetail.setCreateTime( dto.getCreateTime() );
        scheduleRankTaskPlanDetail.setCreateBy( dto.getCreateBy() );
        scheduleRankTaskPlanDetail.setUpdateTime( dto.getUpdateTime() );
        scheduleRankTaskPlanDetail.setUpdateBy( dto.getUpdateBy() );
        scheduleRankTaskPlanDetail.setIsDeleted( dto.getIsDeleted() );
        scheduleRankTaskPlanDetail.setParentId( dto.getParentId() );
        scheduleRankTaskPlanDetail.setTaskId( dto.getTaskId() );
        scheduleRankTaskPlanDetail.setWeekDay( dto.getWeekDay() );
        scheduleRankTaskPlanDetail.setPlanTime( dto.getPlanTime() );

        return scheduleRankTaskPlanDetail;
    }

    /**
     * A null list returns null rather than empty, so callers must check; otherwise the output
     * matches the input's length and order.
     */
    @Override
    public List<ScheduleRankTaskPlanDetail> toEntity(List<ScheduleRankTaskPlanDetailDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        List<ScheduleRankTaskPlanDetail> list = new ArrayList<ScheduleRankTaskPlanDetail>( dtos.size() );
        for ( ScheduleRankTaskPlanDetailDto scheduleRankTaskPlanDetailDto : dtos ) {
            list.add( toEntity( scheduleRankTaskPlanDetailDto ) );
        }

        return list;
    }
}
