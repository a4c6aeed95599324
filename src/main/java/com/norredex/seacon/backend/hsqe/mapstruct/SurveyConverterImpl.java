/*
 * Copies survey records field by field between the stored entity, the DTO, the view object and a
 * survey history entity, as a Spring bean behind SurveyConverter. Each single-object method
 * returns null for null input. Otherwise it builds a new target and copies values getter to
 * setter. Each list method sizes an ArrayList to the input, keeps the input order and hands every
 * element to its single-object counterpart. The class has no fields, so one instance can serve all
 * callers.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.seacon.backend.hsqe.model.dto.SurveyDto;
import com.norredex.seacon.backend.hsqe.model.entity.SurveyEntity;
import com.norredex.seacon.backend.hsqe.model.entity.SurveyHistoryEntity;
import com.norredex.seacon.backend.hsqe.model.vo.SurveyVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class SurveyConverterImpl implements SurveyConverter {

    /**
     * Copies twelve fields: id, configId, shipId, the three dates, status, remark, comment,
     * isDeleted, expiredFlag and fileName. The audit fields createBy, createTime, updateBy and
     * updateTime are not set on the DTO.
     */
    @Override
    public SurveyDto toDTO(SurveyEntity entity) {
        if ( entity == null ) {
            return null;
        }

        SurveyDto surveyDto = new SurveyDto();

        surveyDto.setId( entity.getId() );
        surveyDto.setConfigId( entity.getConfigId() );
        surveyDto.setShipId( entity.getShipId() );
        surveyDto.setSurveyDate( entity.getSurveyDate() );
        surveyDto.setWindowStart( entity.getWindowStart() );
        surveyDto.setWindowEnd( entity.getWindowEnd() );
        surveyDto.setStatus( entity.getStatus() );
        surveyDto.setRemark( entity.getRemark() );
        surveyDto.setComment( entity.getComment() );
        surveyDto.setIsDeleted( entity.getIsDeleted() );
        surveyDto.setExpiredFlag( entity.getExpiredFlag() );
        surveyDto.setFileName( entity.getFileName() );

        return surveyDto;
    }

    /**
     * A null list gives null, and an empty list gives an empty list. A null element maps to a null
     * element, so [e1, null] comes back as [dto1, null] in the same order.
     */
    @Override
    public List<SurveyDto> toDTO(List<SurveyEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<SurveyDto> list = new ArrayList<SurveyDto>( entities.size() );
        for ( SurveyEntity surveyEntity : entities ) {
            list.add( toDTO( surveyEntity ) );
        }

        return list;
    }

    /**
     * Unlike toDTO, this method also carries the four audit fields.
     */
    @Override
    public SurveyVo toVO(SurveyEntity entity) {
        if ( entity == null ) {
            return null;
        }

        SurveyVo surveyVo = new SurveyVo();

        surveyVo.setId( entity.getId() );
        surveyVo.setConfigId( entity.getConfigId() );
        surveyVo.setShipId( entity.getShipId() );
        surveyVo.setSurveyDate( entity.getSurveyDate() );
        surveyVo.setWindowStart( entity.getWindowStart() );
        surveyVo.setWindowEnd( entity.getWindowEnd() );
        surveyVo.setStatus( entity.getStatus() );
        surveyVo.setRemark( entity.getRemark() );
        surveyVo.setComment( entity.getComment() );
        surveyVo.setCreateBy( entity.getCreateBy() );
        surveyVo.setCreateTime( entity.getCreateTime() );
        // updateBy is a String on the entity but a Long on the view, so it is parsed only when
        // present. A null leaves the view's updateBy unset. A non-numeric value such as "abc"
        // makes Long.parseLong throw NumberFormatException, and the whole conversion fails.
        // createBy is passed across without parsing.
        if ( entity.getUpdateBy() != null ) {
            surveyVo.setUpdateBy( Long.parseLong( entity.getUpdateBy() ) );
        }
        surveyVo.setIsDeleted( entity.getIsDeleted() );
        surveyVo.setUpdateTime( entity.getUpdateTime() );
        surveyVo.setExpiredFlag( entity.getExpiredFlag() );
        surveyVo.setFileName( entity.getFileName() );

        return surveyVo;
    }

    /**
     * Uses the same list rules as toDTO. A null list gives null, each null element stays a null
     * entry, and the order is kept.
     */
    @Override
    public List<SurveyVo> toVO(List<SurveyEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<SurveyVo> list = new ArrayList<SurveyVo>( entities.size() );
        for ( SurveyEntity surveyEntity : entities ) {
            list.add( toVO( surveyEntity ) );
        }

        return list;
    }

    /**
     * This is the reverse of toDTO over the same twelve fields. An entity taken to a DTO and back
     * keeps those twelve values, but the new entity has none of the audit values set.
     */
    @Override
    public SurveyEntity toEntity(SurveyDto dto) {
        if ( dto == null ) {
            return null;
        }

        SurveyEntity surveyEntity = new SurveyEntity();

        surveyEntity.setIsDeleted( dto.getIsDeleted() );
        surveyEntity.setId( dto.getId() );
        surveyEntity.setConfigId( dto.getConfigId() );
        surveyEntity.setShipId( dto.getShipId() );
        surveyEntity.setSurveyDate( dto.getSurveyDate() );
        surveyEntity.setWindowStart( dto.getWindowStart() );
        surveyEntity.setWindowEnd( dto.getWindowEnd() );
        surveyEntity.setStatus( dto.getStatus() );
        surveyEntity.setRemark( dto.getRemark() );
        surveyEntity.setComment( dto.getComment() );
        surveyEntity.setExpiredFlag( dto.getExpiredFlag() );
        surveyEntity.setFileName( dto.getFileName() );

        return surveyEntity;
    }

    /**
     * A null list gives null. Every DTO, including a null one, produces one entry in the same
     * position.
     */
    @Override
    public List<SurveyEntity> toEntity(List<SurveyDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        List<SurveyEntity> list = new ArrayList<SurveyEntity>( dtos.size() );
        for ( SurveyDto surveyDto : dtos ) {
            list.add( toEntity( surveyDto ) );
        }

        return list;
    }

    /**
     * Builds a snapshot of seven of the survey's fields: isDeleted, surveyDate, windowStart,
     * windowEnd, comment, fileName and remark. It does not copy id, configId, shipId, status or
     * expiredFlag, and it sets no surveyId taken from origin.
     */
    @Override
    public SurveyHistoryEntity convertToHistoryEntity(SurveyEntity origin) {
        if ( origin == null ) {
            return null;
        }

        SurveyHistoryEntity surveyHistoryEntity = new SurveyHistoryEntity();

        surveyHistoryEntity.setIsDeleted( origin.getIsDeleted() );
        surveyHistoryEntity.setSurveyDate( origin.getSurveyDate() );
        surveyHistoryEntity.setWindowStart( origin.getWindowStart() );
        surveyHistoryEntity.setWindowEnd( origin.getWindowEnd() );
        surveyHistoryEntity.setComment( origin.getComment() );
        surveyHistoryEntity.setFileName( origin.getFileName() );
        surveyHistoryEntity.setRemark( origin.getRemark() );

        return surveyHistoryEntity;
    }
}
