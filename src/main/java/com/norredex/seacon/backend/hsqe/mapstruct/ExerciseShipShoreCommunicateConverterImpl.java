/*
 * All three directions copy the same five properties, id, exerciseShipShoreId, sendMessageId,
 * communicateType and communicateContent, so a record taken from entity to DTO and back keeps
 * exactly those values. Single-item methods build a new target per call; list methods size an
 * ArrayList to the input and call the matching single-item method per element. With no fields, one
 * instance can be shared by all callers at once.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.seacon.backend.hsqe.model.dto.ExerciseShipShoreCommunicateDto;
import com.norredex.seacon.backend.hsqe.model.entity.ExerciseShipShoreCommunicateEntity;
import com.norredex.seacon.backend.hsqe.model.vo.ExerciseShipShoreCommunicateVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Spring bean implementing ExerciseShipShoreCommunicateConverter by copying same-named properties of the same type
 * one by one between ExerciseShipShoreCommunicateEntity, ExerciseShipShoreCommunicateDto and ExerciseShipShoreCommunicateVo; a null source gives null.
 */
@Component
public class ExerciseShipShoreCommunicateConverterImpl implements ExerciseShipShoreCommunicateConverter {

    /**
     * toDTO and toVO read the same five getters, so the DTO and the VO made from one entity hold
     * equal values.
     */
    @Override
    public ExerciseShipShoreCommunicateDto toDTO(ExerciseShipShoreCommunicateEntity entity) {
        if ( entity == null ) {
            return null;
        }

        // A new object per call, so later changes to the result never reach the source object
        // itself, though the field values are shared references.
        ExerciseShipShoreCommunicateDto exerciseShipShoreCommunicateDto = new ExerciseShipShoreCommunicateDto();

        exerciseShipShoreCommunicateDto.setId( entity.getId() );
        // Values pass through unchanged; nothing checks that exerciseShipShoreId or sendMessageId
        // is set.
        exerciseShipShoreCommunicateDto.setExerciseShipShoreId( entity.getExerciseShipShoreId() );
        exerciseShipShoreCommunicateDto.setSendMessageId( entity.getSendMessageId() );
        exerciseShipShoreCommunicateDto.setCommunicateType( entity.getCommunicateType() );
        exerciseShipShoreCommunicateDto.setCommunicateContent( entity.getCommunicateContent() );

        return exerciseShipShoreCommunicateDto;
    }

    @Override
    public List<ExerciseShipShoreCommunicateDto> toDTO(List<ExerciseShipShoreCommunicateEntity> exerciseShipShoreCommunicateEntityList) {
        if ( exerciseShipShoreCommunicateEntityList == null ) {
            return null;
        }

        // Capacity equals the input size, e.g. 8 entities give an 8-slot list; an empty input
        // gives an empty list, not null.
        List<ExerciseShipShoreCommunicateDto> list = new ArrayList<ExerciseShipShoreCommunicateDto>( exerciseShipShoreCommunicateEntityList.size() );
        for ( ExerciseShipShoreCommunicateEntity exerciseShipShoreCommunicateEntity : exerciseShipShoreCommunicateEntityList ) {
            // A null element comes out as null at the same index, because toDTO returns null for
            // it.
            list.add( toDTO( exerciseShipShoreCommunicateEntity ) );
        }

        return list;
    }

    @Override
    public ExerciseShipShoreCommunicateVo toVO(ExerciseShipShoreCommunicateEntity entity) {
        if ( entity == null ) {
            return null;
        }

        ExerciseShipShoreCommunicateVo exerciseShipShoreCommunicateVo = new ExerciseShipShoreCommunicateVo();

        exerciseShipShoreCommunicateVo.setId( entity.getId() );
        exerciseShipShoreCommunicateVo.setExerciseShipShoreId( entity.getExerciseShipShoreId() );
        exerciseShipShoreCommunicateVo.setSendMessageId( entity.getSendMessageId() );
        exerciseShipShoreCommunicateVo.setCommunicateType( entity.getCommunicateType() );
        // communicateContent is copied as the same reference, with no trimming or length check.
        exerciseShipShoreCommunicateVo.setCommunicateContent( entity.getCommunicateContent() );

        return exerciseShipShoreCommunicateVo;
    }

    @Override
    public List<ExerciseShipShoreCommunicateVo> toVO(List<ExerciseShipShoreCommunicateEntity> exerciseShipShoreCommunicateEntityList) {
        if ( exerciseShipShoreCommunicateEntityList == null ) {
            return null;
        }

        // The result is a new list; the input list is only read.
        List<ExerciseShipShoreCommunicateVo> list = new ArrayList<ExerciseShipShoreCommunicateVo>( exerciseShipShoreCommunicateEntityList.size() );
        for ( ExerciseShipShoreCommunicateEntity exerciseShipShoreCommunicateEntity : exerciseShipShoreCommunicateEntityList ) {
            // Element order is kept: the i-th entity becomes the i-th VO.
            list.add( toVO( exerciseShipShoreCommunicateEntity ) );
        }

        return list;
    }

    @Override
    public ExerciseShipShoreCommunicateEntity toEntity(ExerciseShipShoreCommunicateDto dto) {
        if ( dto == null ) {
            return null;
        }

        // Built fresh per call, so converting one DTO twice gives two distinct entities.
        ExerciseShipShoreCommunicateEntity exerciseShipShoreCommunicateEntity = new ExerciseShipShoreCommunicateEntity();

        // id is carried across, so an entity built from a DTO keeps the DTO's id, null included.
        exerciseShipShoreCommunicateEntity.setId( dto.getId() );
        exerciseShipShoreCommunicateEntity.setExerciseShipShoreId( dto.getExerciseShipShoreId() );
        exerciseShipShoreCommunicateEntity.setSendMessageId( dto.getSendMessageId() );
        exerciseShipShoreCommunicateEntity.setCommunicateType( dto.getCommunicateType() );
        exerciseShipShoreCommunicateEntity.setCommunicateContent( dto.getCommunicateContent() );

        return exerciseShipShoreCommunicateEntity;
    }

    @Override
    public List<ExerciseShipShoreCommunicateEntity> toEntity(List<ExerciseShipShoreCommunicateDto> exerciseShipShoreCommunicateDtoList) {
        if ( exerciseShipShoreCommunicateDtoList == null ) {
            return null;
        }

        // Sized to the DTO list: a list of 3 DTOs with one null gives 3 entries, one of them null.
        List<ExerciseShipShoreCommunicateEntity> list = new ArrayList<ExerciseShipShoreCommunicateEntity>( exerciseShipShoreCommunicateDtoList.size() );
        for ( ExerciseShipShoreCommunicateDto exerciseShipShoreCommunicateDto : exerciseShipShoreCommunicateDtoList ) {
            list.add( toEntity( exerciseShipShoreCommunicateDto ) );
        }

        return list;
    }
}
