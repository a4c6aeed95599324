/*
 * Copies per-rank task plan headers between entity, DTO and VO forms, carrying vessel, plan year
 * and month, rank, template name and the audit columns. The class keeps no state. Single-object
 * methods return null for null input and otherwise fill a new target. Each list overload passes
 * elements one by one, in input order, to its single-object twin.
 */
package com.norredex.seacon.backend.schedule.mapstruct;

import com.norredex.seacon.backend.schedule.model.dto.ScheduleRankTaskPlanDto;
import com.norredex.seacon.backend.schedule.model.entity.ScheduleRankTaskPlan;
import com.norredex.seacon.backend.schedule.model.vo.ScheduleRankTaskPlanVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * All three single-object methods must list the same eleven properties; a property left out of one
 * is lost only on that conversion path.
 */
@Component
public class ScheduleRankTaskPlanConverterImpl implements ScheduleRankTaskPlanConverter {

    /**
     * Entity to DTO sets eleven properties straight from the entity getters with nothing computed,
     * so planYear and planMonth arrive exactly as stored, including null.
     */
    @Override
    public ScheduleRankTaskPlanDto toDTO(ScheduleRankTaskPlan entity) {
        if ( entity == null ) {
            return null;
        }

        ScheduleRankTaskPlanDto scheduleRankTaskPlanDto = new ScheduleRankTaskPlanDto();

        scheduleRankTaskPlanDto.setId( entity.getId() );
        scheduleRankTaskPlanDto.setVesselId( entity.getVesselId() );
        scheduleRankTaskPlanDto.setPlanMonth( entity.getPlanMonth() );
        scheduleRankTaskPlanDto.setPlanYear( entity.getPlanYear() );
        scheduleRankTaskPlanDto.setRankId( entity.getRankId() );
        scheduleRankTaskPlanDto.setTemplateName( entity.getTemplateName() );
        scheduleRankTaskPlanDto.setCreateTime( entity.getCreateTime() );
        scheduleRankTaskPlanDto.setCreateBy( entity.getCreateBy() );
        scheduleRankTaskPlanDto.setUpdateTime( entity.getUpdateTime() );
        scheduleRankTaskPlanDto.setUpdateBy( entity.getUpdateBy() );
        scheduleRankTaskPlanDto.setIsDeleted( entity.getIsDeleted() );

        return scheduleRankTaskPlanDto;
    }

    /**
     * A null list returns null and an empty list returns a new empty list. Otherwise the output
     * has the same length and order: three entities with a null second element give three DTOs
     * with null at index 1.
     */
    @Override
    public List<ScheduleRankTaskPlanDto> toDTO(List<ScheduleRankTaskPlan> entities) {
        if ( entities == null ) {
            return null;
        }

        List<ScheduleRankTaskPlanDto> list = new ArrayList<ScheduleRankTaskPlanDto>( entities.size() );
        for ( ScheduleRankTaskPlan scheduleRankTaskPlan : entities ) {
            list.add( toDTO( scheduleRankTaskPlan ) );
        }

        return list;
    }

    /**
     * Entity to VO copies the same eleven properties as toDTO, so both outward forms agree for one
     * entity.
     */
    @Override
    public ScheduleRankTaskPlanVo toVO(ScheduleRankTaskPlan entity) {
        if ( entity == null ) {
            return null;
        }

        ScheduleRankTaskPlanVo scheduleRankTaskPlanVo = new ScheduleRankTaskPlanVo();

        scheduleRankTaskPlanVo.setId( entity.getId() );
        scheduleRankTaskPlanVo.setVesselId( entity.getVesselId() );
        scheduleRankTaskPlanVo.setPlanMonth( entity.getPlanMonth() );
        scheduleRankTaskPlanVo.setPlanYear( entity.getPlanYear() );
        scheduleRankTaskPlanVo.setRankId( entity.getRankId() );
        scheduleRankTaskPlanVo.setTemplateName( entity.getTemplateName() );
        scheduleRankTaskPlanVo.setCreateTime( entity.getCreateTime() );
        scheduleRankTaskPlanVo.setCreateBy( entity.getCreateBy() );
        scheduleRankTaskPlanVo.setUpdateTime( entity.getUpdateTime() );
        scheduleRankTaskPlanVo.setUpdateBy( entity.getUpdateBy() );
        scheduleRankTaskPlanVo.setIsDeleted( entity.getIsDeleted() );

        return scheduleRankTaskPlanVo;
    }

    /**
     * Same list contract as the DTO overload, passing each element to the single-object toVO.
     */
    @Override
    public List<ScheduleRankTaskPlanVo> toVO(List<ScheduleRankTaskPlan> entities) {
        if ( entities == null ) {
            return null;
        }

        List<ScheduleRankTaskPlanVo> list = new ArrayList<ScheduleRankTaskPlanVo>( entities.size() );
        for ( ScheduleRankTaskPlan scheduleRankTaskPlan : entities ) {
            list.add( toVO( scheduleRankTaskPlan ) );
        }

        return list;
    }

    /**
     * DTO to entity sets the audit properties first and the plan properties after, all eleven from
     * the DTO including id, so the entity carries whatever record id the DTO holds.
     */
    @Override
    public ScheduleRankTaskPlan toEntity(ScheduleRankTaskPlanDto dto) {
        if ( dto == null ) {
            return null;
        }

        ScheduleRankTaskPlan scheduleRankTaskPlan = new ScheduleRankTaskPlan();

        scheduleRankTaskPlan.setId( dto.getId() );
        scheduleRankTaskPlan.setCreateTime( dto.getCreateTime() );
        scheduleRankTaskPlan.setCreateBy( dto.getCreateBy() );
        scheduleRankTaskPlan.setUpdateTime( dto.getUpdateTime() );
        scheduleRankTaskPlan.setUpdateBy( dto.getUpdateBy() );
        scheduleRankTaskPlan.setIsDeleted( dto.getIsDeleted() );
        scheduleRankTaskPlan.setVesselId( dto.getVesselId() );
        scheduleRankTaskPlan.setPlanMonth( dto.getPlanMonth() );
        scheduleRankTaskPlan.setPlanYear( dto.getPlanYear() );
        scheduleRankTaskPlan.setRankId( dto.getRankId() );
        scheduleRankTaskPlan.setTemplateName( dto.getTemplateName() );

        return scheduleRankTaskPlan;
    }

    /**
     * Capacity is preallocated to the DTO count because exactly one entry, an entity or null for a
     * null DTO, is added per element.
     */
    @Override
    public List<ScheduleRankTaskPlan> toEntity(List<ScheduleRankTaskPlanDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        List<ScheduleRankTaskPlan> list = new ArrayList<ScheduleRankTaskPlan>( dtos.size() );
        for ( ScheduleRankTaskPlanDto scheduleRankTaskPlanDto : dtos ) {
            list.add( toEntity( scheduleRankTaskPlanDto ) );
        }

        return list;
    }
}
