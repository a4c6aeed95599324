/*
 * Converts accident records between the persistence entity, the transfer DTO and the view VO by
 * copying each property from getter to setter, with no type conversion and no computed values.
 * Single-object methods return null for null input and otherwise build a fresh target. Each list
 * method hands every element to its single-object counterpart, so list results follow the same
 * rules as single results. Only the VO direction also copies the creation and update audit fields.
 * Because the DTO and entity conversions omit them, an entity turned into a DTO and back loses
 * those four values.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.seacon.backend.hsqe.model.dto.AccidentDto;
import com.norredex.seacon.backend.hsqe.model.entity.AccidentEntity;
import com.norredex.seacon.backend.hsqe.model.vo.AccidentVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Registered as a Spring component so it can be injected wherever an AccidentConverter is
 * required. It declares no fields, so one shared instance can serve all callers.
 */
@Component
public class AccidentConverterImpl implements AccidentConverter {

    /**
     * Builds a DTO from an entity. A null entity gives null rather than an empty DTO, so callers
     * that pass possibly-null entities get null back.
     */
    @Override
    public AccidentDto toDTO(AccidentEntity entity) {
        if ( entity == null ) {
            return null;
        }

        // A new DTO is created on every call and is never reused between calls.
        AccidentDto accidentDto = new AccidentDto();

        // Properties are copied one to one by name, and a null property on the entity is passed on
        // as null rather than skipped. The audit fields createBy, createTime, updateBy and
        // updateTime, which toVO copies, are not set here.
        accidentDto.setId( entity.getId() );
        accidentDto.setShipId( entity.getShipId() );
        accidentDto.setReportNo( entity.getReportNo() );
        accidentDto.setDeparturePortId( entity.getDeparturePortId() );
        accidentDto.setDestinationPortId( entity.getDestinationPortId() );
        accidentDto.setOccurTime( entity.getOccurTime() );
        accidentDto.setOccurPlace( entity.getOccurPlace() );
        accidentDto.setEndTime( entity.getEndTime() );
        accidentDto.setReportTime( entity.getReportTime() );
        accidentDto.setReporterId( entity.getReporterId() );
        accidentDto.setReporterRoleCode( entity.getReporterRoleCode() );
        accidentDto.setDepartmentType( entity.getDepartmentType() );
        accidentDto.setAccidentType( entity.getAccidentType() );
        accidentDto.setAccidentLevel( entity.getAccidentLevel() );
        accidentDto.setDetainedDays( entity.getDetainedDays() );
        accidentDto.setEmergencyProcessingReview( entity.getEmergencyProcessingReview() );
        accidentDto.setEmergencyResponseAssessment( entity.getEmergencyResponseAssessment() );
        accidentDto.setCauseOpinion( entity.getCauseOpinion() );
        accidentDto.setCorrectiveOpinion( entity.getCorrectiveOpinion() );
        accidentDto.setDepartmentManagerOpinion( entity.getDepartmentManagerOpinion() );
        accidentDto.setGeneralManagerOpinion( entity.getGeneralManagerOpinion() );
        accidentDto.setCreateRoleCode( entity.getCreateRoleCode() );
        accidentDto.setSubModuleCode( entity.getSubModuleCode() );
        accidentDto.setNextApproveRole( entity.getNextApproveRole() );
        accidentDto.setAccidentStatus( entity.getAccidentStatus() );
        accidentDto.setSort( entity.getSort() );
        accidentDto.setFollowUpAction( entity.getFollowUpAction() );
        accidentDto.setFollowUpActionId( entity.getFollowUpActionId() );
        accidentDto.setFollowUpActionStatus( entity.getFollowUpActionStatus() );
        accidentDto.setLessonLearn( entity.getLessonLearn() );
        accidentDto.setLessonLearnId( entity.getLessonLearnId() );
        accidentDto.setLessonLearnStatus( entity.getLessonLearnStatus() );

        return accidentDto;
    }

    /**
     * Maps a list by calling toDTO on each element in iteration order. A null list gives null and
     * an empty list gives an empty list. Null elements become null entries, so [e1, null, e2]
     * yields [d1, null, d2], which has the same size of three.
     */
    @Override
    public List<AccidentDto> toDTO(List<AccidentEntity> entities) {
        // Checked before size() is called, because size() on a null list would throw a
        // NullPointerException.
        if ( entities == null ) {
            return null;
        }

        // Sized to the input, since the loop adds exactly one entry per element and the ArrayList
        // then never has to grow.
        List<AccidentDto> list = new ArrayList<AccidentDto>( entities.size() );
        for ( AccidentEntity accidentEntity : entities ) {
            list.add( toDTO( accidentEntity ) );
        }

        return list;
    }

    /**
     * Same null rule and field copy as toDTO, plus the four audit fields, which in this converter
     * only the VO receives.
     */
    @Override
    public AccidentVo toVO(AccidentEntity entity) {
        if ( entity == null ) {
            return null;
        }

        AccidentVo accidentVo = new AccidentVo();

        accidentVo.setId( entity.getId() );
        accidentVo.setShipId( entity.getShipId() );
        accidentVo.setReportNo( entity.getReportNo() );
        accidentVo.setDeparturePortId( entity.getDeparturePortId() );
        accidentVo.setDestinationPortId( entity.getDestinationPortId() );
        accidentVo.setOccurTime( entity.getOccurTime() );
        accidentVo.setOccurPlace( entity.getOccurPlace() );
        accidentVo.setEndTime( entity.getEndTime() );
        accidentVo.setReportTime( entity.getReportTime() );
        accidentVo.setReporterId( entity.getReporterId() );
        accidentVo.setReporterRoleCode( entity.getReporterRoleCode() );
        accidentVo.setDepartmentType( entity.getDepartmentType() );
        accidentVo.setAccidentType( entity.getAccidentType() );
        accidentVo.setAccidentLevel( entity.getAccidentLevel() );
        accidentVo.setDetainedDays( entity.getDetainedDays() );
        accidentVo.setEmergencyProcessingReview( entity.getEmergencyProcessingReview() );
        accidentVo.setEmergencyResponseAssessment( entity.getEmergencyResponseAssessment() );
        accidentVo.setCauseOpinion( entity.getCauseOpinion() );
        accidentVo.setCorrectiveOpinion( entity.getCorrectiveOpinion() );
        accidentVo.setDepartmentManagerOpinion( entity.getDepartmentManagerOpinion() );
        accidentVo.setGeneralManagerOpinion( entity.getGeneralManagerOpinion() );
        accidentVo.setCreateRoleCode( entity.getCreateRoleCode() );
        accidentVo.setSubModuleCode( entity.getSubModuleCode() );
        accidentVo.setNextApproveRole( entity.getNextApproveRole() );
        accidentVo.setAccidentStatus( entity.getAccidentStatus() );
        accidentVo.setSort( entity.getSort() );
        // These four audit values are read from the entity only here. Neither toDTO nor toEntity
        // sets them, so a VO is the only target of this converter that exposes who created or
        // updated a record and when.
        accidentVo.setCreateBy( entity.getCreateBy() );
        accidentVo.setCreateTime( entity.getCreateTime() );
        accidentVo.setUpdateBy( entity.getUpdateBy() );
        accidentVo.setUpdateTime( entity.getUpdateTime() );
        accidentVo.setFollowUpAction( entity.getFollowUpAction() );
        accidentVo.setFollowUpActionId( entity.getFollowUpActionId() );
        accidentVo.setFollowUpActionStatus( entity.getFollowUpActionStatus() );
        accidentVo.setLessonLearn( entity.getLessonLearn() );
        accidentVo.setLessonLearnId( entity.getLessonLearnId() );
        accidentVo.setLessonLearnStatus( entity.getLessonLearnStatus() );

        return accidentVo;
    }

    /**
     * Same element-by-element pattern as the DTO list method, delegating to toVO. A null list
     * returns null, and a null element stays null at its position.
     */
    @Override
    public List<AccidentVo> toVO(List<AccidentEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<AccidentVo> list = new ArrayList<AccidentVo>( entities.size() );
        for ( AccidentEntity accidentEntity : entities ) {
            list.add( toVO( accidentEntity ) );
        }

        return list;
    }

    /**
     * Builds an entity from a DTO, or returns null for a null DTO. The id is taken from the DTO as
     * given, so a DTO without an id yields an entity without one.
     */
    @Override
    public AccidentEntity toEntity(AccidentDto dto) {
        if ( dto == null ) {
            return null;
        }

        AccidentEntity accidentEntity = new AccidentEntity();

        // No audit fields are set on the new entity, so createBy, createTime, updateBy and
        // updateTime keep whatever values a freshly constructed AccidentEntity starts with.
        accidentEntity.setId( dto.getId() );
        accidentEntity.setShipId( dto.getShipId() );
        accidentEntity.setDeparturePortId( dto.getDeparturePortId() );
        accidentEntity.setDestinationPortId( dto.getDestinationPortId() );
        accidentEntity.setOccurTime( dto.getOccurTime() );
        accidentEntity.setOccurPlace( dto.getOccurPlace() );
        accidentEntity.setEndTime( dto.getEndTime() );
        accidentEntity.setReportTime( dto.getReportTime() );
        accidentEntity.setReporterId( dto.getReporterId() );
        accidentEntity.setReportNo( dto.getReportNo() );
        accidentEntity.setReporterRoleCode( dto.getReporterRoleCode() );
        accidentEntity.setDepartmentType( dto.getDepartmentType() );
        accidentEntity.setAccidentType( dto.getAccidentType() );
        accidentEntity.setAccidentLevel( dto.getAccidentLevel() );
        accidentEntity.setDetainedDays( dto.getDetainedDays() );
        accidentEntity.setEmergencyProcessingReview( dto.getEmergencyProcessingReview() );
        accidentEntity.setEmergencyResponseAssessment( dto.getEmergencyResponseAssessment() );
        accidentEntity.setCauseOpinion( dto.getCauseOpinion() );
        accidentEntity.setCorrectiveOpinion( dto.getCorrectiveOpinion() );
        accidentEntity.setDepartmentManagerOpinion( dto.getDepartmentManagerOpinion() );
        accidentEntity.setGeneralManagerOpinion( dto.getGeneralManagerOpinion() );
        accidentEntity.setCreateRoleCode( dto.getCreateRoleCode() );
        accidentEntity.setSubModuleCode( dto.getSubModuleCode() );
        accidentEntity.setNextApproveRole( dto.getNextApproveRole() );
        accidentEntity.setAccidentStatus( dto.getAccidentStatus() );
        accidentEntity.setSort( dto.getSort() );
        accidentEntity.setFollowUpAction( dto.getFollowUpAction() );
        accidentEntity.setFollowUpActionId( dto.getFollowUpActionId() );
        accidentEntity.setFollowUpActionStatus( dto.getFollowUpActionStatus() );
        accidentEntity.setLessonLearn( dto.getLessonLearn() );
        accidentEntity.setLessonLearnId( dto.getLessonLearnId() );
        accidentEntity.setLessonLearnStatus( dto.getLessonLearnStatus() );

        return accidentEntity;
    }

    /**
     * Delegates each DTO to toEntity and keeps order and size. A null list returns null, and a
     * null DTO in the list becomes a null entity entry.
     */
    @Override
    public List<AccidentEntity> toEntity(List<AccidentDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        List<AccidentEntity> list = new ArrayList<AccidentEntity>( dtos.size() );
        for ( AccidentDto accidentDto : dtos ) {
            list.add( toEntity( accidentDto ) );
        }

        return list;
    }
}
