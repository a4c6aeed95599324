/*
 * Converts exercise attachment records between the stored entity, the DTO and the VO. All three
 * carry the same id, attachment reference and name fields, and each direction copies them
 * unchanged into a new object. Unlike the document converters, no field is parsed or formatted.
 * The list overloads loop over their input and pass each element to the single-object methods.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.seacon.backend.hsqe.model.dto.ExerciseAttachmentDto;
import com.norredex.seacon.backend.hsqe.model.entity.ExerciseAttachmentEntity;
import com.norredex.seacon.backend.hsqe.model.vo.ExerciseAttachmentVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * The Spring bean behind the ExerciseAttachmentConverter interface.
 */
@Component
public class ExerciseAttachmentConverterImpl implements ExerciseAttachmentConverter {

    /**
     * A null entity returns null. Otherwise every field is copied as it is, with no type
     * conversion.
     */
    @Override
    public ExerciseAttachmentDto toDTO(ExerciseAttachmentEntity exerciseAttachmentEntity) {
        if ( exerciseAttachmentEntity == null ) {
            return null;
        }

        ExerciseAttachmentDto exerciseAttachmentDto = new ExerciseAttachmentDto();

        exerciseAttachmentDto.setId( exerciseAttachmentEntity.getId() );
        exerciseAttachmentDto.setAttachmentId( exerciseAttachmentEntity.getAttachmentId() );
        exerciseAttachmentDto.setAttachmentType( exerciseAttachmentEntity.getAttachmentType() );
        exerciseAttachmentDto.setName( exerciseAttachmentEntity.getName() );
        exerciseAttachmentDto.setOriginalName( exerciseAttachmentEntity.getOriginalName() );

        return exerciseAttachmentDto;
    }

    /**
     * A null list gives null and an empty list gives an empty one. Each element, including a null
     * one, maps to the entry at the same index.
     */
    @Override
    public List<ExerciseAttachmentDto> toDTO(List<ExerciseAttachmentEntity> exerciseAttachmentEntity) {
        if ( exerciseAttachmentEntity == null ) {
            return null;
        }

        List<ExerciseAttachmentDto> list = new ArrayList<ExerciseAttachmentDto>( exerciseAttachmentEntity.size() );
        for ( ExerciseAttachmentEntity exerciseAttachmentEntity1 : exerciseAttachmentEntity ) {
            list.add( toDTO( exerciseAttachmentEntity1 ) );
        }

        return list;
    }

    /**
     * Copies the same fields as toDTO, so a DTO and a VO built from one entity hold the same
     * values.
     */
    @Override
    public ExerciseAttachmentVo toVO(ExerciseAttachmentEntity exerciseAttachmentEntity) {
        if ( exerciseAttachmentEntity == null ) {
            return null;
        }

        ExerciseAttachmentVo exerciseAttachmentVo = new ExerciseAttachmentVo();

        exerciseAttachmentVo.setId( exerciseAttachmentEntity.getId() );
        exerciseAttachmentVo.setAttachmentId( exerciseAttachmentEntity.getAttachmentId() );
        exerciseAttachmentVo.setAttachmentType( exerciseAttachmentEntity.getAttachmentType() );
        exerciseAttachmentVo.setName( exerciseAttachmentEntity.getName() );
        exerciseAttachmentVo.setOriginalName( exerciseAttachmentEntity.getOriginalName() );

        return exerciseAttachmentVo;
    }

    /**
     * Loops over toVO in order, with the same null rules as the list form of toDTO.
     */
    @Override
    public List<ExerciseAttachmentVo> toVO(List<ExerciseAttachmentEntity> exerciseAttachmentEntity) {
        if ( exerciseAttachmentEntity == null ) {
            return null;
        }

        List<ExerciseAttachmentVo> list = new ArrayList<ExerciseAttachmentVo>( exerciseAttachmentEntity.size() );
        for ( ExerciseAttachmentEntity exerciseAttachmentEntity1 : exerciseAttachmentEntity ) {
            list.add( toVO( exerciseAttachmentEntity1 ) );
        }

        return list;
    }

    /**
     * Reverses toDTO: a DTO built from an entity maps back to an entity with the same five field
     * values.
     */
    @Override
    public ExerciseAttachmentEntity toEntity(ExerciseAttachmentDto exerciseAttachmentDto) {
        if ( exerciseAttachmentDto == null ) {
            return null;
        }

        ExerciseAttachmentEntity exerciseAttachmentEntity = new ExerciseAttachmentEntity();

        exerciseAttachmentEntity.setId( exerciseAttachmentDto.getId() );
        exerciseAttachmentEntity.setAttachmentId( exerciseAttachmentDto.getAttachmentId() );
        exerciseAttachmentEntity.setAttachmentType( exerciseAttachmentDto.getAttachmentType() );
        exerciseAttachmentEntity.setName( exerciseAttachmentDto.getName() );
        exerciseAttachmentEntity.setOriginalName( exerciseAttachmentDto.getOriginalName() );

        return exerciseAttachmentEntity;
    }

    /**
     * Loops over toEntity, so a null DTO in the list yields a null entity at that position.
     */
    @Override
    public List<ExerciseAttachmentEntity> toEntity(List<ExerciseAttachmentDto> exerciseAttachmentDto) {
        if ( exerciseAttachmentDto == null ) {
            return null;
        }

        List<ExerciseAttachmentEntity> list = new ArrayList<ExerciseAttachmentEntity>( exerciseAttachmentDto.size() );
        for ( ExerciseAttachmentDto exerciseAttachmentDto1 : exerciseAttachmentDto ) {
            list.add( toEntity( exerciseAttachmentDto1 ) );
        }

        return list;
    }
}
