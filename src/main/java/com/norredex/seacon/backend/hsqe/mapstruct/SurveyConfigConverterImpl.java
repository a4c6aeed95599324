/*
 * Converts survey configuration records from the entity to a DTO or a VO, and from the DTO back to
 * the entity. The three directions do not copy the same fields: entity-to-DTO and DTO-to-entity
 * share ten properties, while entity-to-VO copies those ten plus status and the create and update
 * stamps. Each list method keeps order and length and delegates every element to its single-object
 * overload. A null input returns null.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.seacon.backend.hsqe.model.dto.SurveyConfigDto;
import com.norredex.seacon.backend.hsqe.model.entity.SurveyConfigEntity;
import com.norredex.seacon.backend.hsqe.model.vo.SurveyConfigVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * A Spring component, so it can be injected for the converter interface.
 */
@Component
public class SurveyConfigConverterImpl implements SurveyConfigConverter {

    @Override
    public SurveyConfigDto toDTO(SurveyConfigEntity surveyConfigEntity) {
        if ( surveyConfigEntity == null ) {
            return null;
        }

        SurveyConfigDto surveyConfigDto = new SurveyConfigDto();

        surveyConfigDto.setId( surveyConfigEntity.getId() );
        surveyConfigDto.setVesselType( surveyConfigEntity.getVesselType() );
        surveyConfigDto.setNo( surveyConfigEntity.getNo() );
        surveyConfigDto.setEnglishType( surveyConfigEntity.getEnglishType() );
        surveyConfigDto.setChineseType( surveyConfigEntity.getChineseType() );
        surveyConfigDto.setActive( surveyConfigEntity.getActive() );
        surveyConfigDto.setRemark( surveyConfigEntity.getRemark() );
        surveyConfigDto.setFillingExplanation( surveyConfigEntity.getFillingExplanation() );
        surveyConfigDto.setEnglishName( surveyConfigEntity.getEnglishName() );
        surveyConfigDto.setChineseName( surveyConfigEntity.getChineseName() );

        return surveyConfigDto;
    }

    @Override
    public List<SurveyConfigDto> toDTO(List<SurveyConfigEntity> list) {
        if ( list == null ) {
            return null;
        }

        List<SurveyConfigDto> list1 = new ArrayList<SurveyConfigDto>( list.size() );
        for ( SurveyConfigEntity surveyConfigEntity : list ) {
            list1.add( toDTO( surveyConfigEntity ) );
        }

        return list1;
    }

    @Override
    public SurveyConfigVo toVO(SurveyConfigEntity surveyConfigEntity) {
        if ( surveyConfigEntity == null ) {
            return null;
        }

        SurveyConfigVo surveyConfigVo = new SurveyConfigVo();

        surveyConfigVo.setId( surveyConfigEntity.getId() );
        surveyConfigVo.setVesselType( surveyConfigEntity.getVesselType() );
        surveyConfigVo.setNo( surveyConfigEntity.getNo() );
        surveyConfigVo.setEnglishType( surveyConfigEntity.getEnglishType() );
        surveyConfigVo.setChineseType( surveyConfigEntity.getChineseType() );
        surveyConfigVo.setActive( surveyConfigEntity.getActive() );
        surveyConfigVo.setRemark( surveyConfigEntity.getRemark() );
        surveyConfigVo.setFillingExplanation( surveyConfigEntity.getFillingExplanation() );
        // Status is copied only in this direction; neither toDTO nor toEntity touches it.
        surveyConfigVo.setStatus( surveyConfigEntity.getStatus() );
        surveyConfigVo.setEnglishName( surveyConfigEntity.getEnglishName() );
        surveyConfigVo.setChineseName( surveyConfigEntity.getChineseName() );
        surveyConfigVo.setCreateBy( surveyConfigEntity.getCreateBy() );
        surveyConfigVo.setCreateTime( surveyConfigEntity.getCreateTime() );
        surveyConfigVo.setUpdateBy( surveyConfigEntity.getUpdateBy() );
        surveyConfigVo.setUpdateTime( surveyConfigEntity.getUpdateTime() );

        return surveyConfigVo;
    }

    @Override
    public List<SurveyConfigVo> toVO(List<SurveyConfigEntity> list) {
        if ( list == null ) {
            return null;
        }

        List<SurveyConfigVo> list1 = new ArrayList<SurveyConfigVo>( list.size() );
        for ( SurveyConfigEntity surveyConfigEntity : list ) {
            list1.add( toVO( surveyConfigEntity ) );
        }

        return list1;
    }

    @Override
    public SurveyConfigEntity toEntity(SurveyConfigDto surveyConfigDto) {
        if ( surveyConfigDto == null ) {
            return null;
        }

        SurveyConfigEntity surveyConfigEntity = new SurveyConfigEntity();

        surveyConfigEntity.setId( surveyConfigDto.getId() );
        surveyConfigEntity.setVesselType( surveyConfigDto.getVesselType() );
        surveyConfigEntity.setNo( surveyConfigDto.getNo() );
        surveyConfigEntity.setEnglishType( surveyConfigDto.getEnglishType() );
        surveyConfigEntity.setChineseType( surveyConfigDto.getChineseType() );
        surveyConfigEntity.setActive( surveyConfigDto.getActive() );
        surveyConfigEntity.setRemark( surveyConfigDto.getRemark() );
        surveyConfigEntity.setFillingExplanation( surveyConfigDto.getFillingExplanation() );
        surveyConfigEntity.setEnglishName( surveyConfigDto.getEnglishName() );
        surveyConfigEntity.setChineseName( surveyConfigDto.getChineseName() );

        return surveyConfigEntity;
    }

    @Override
    public List<SurveyConfigEntity> toEntity(List<SurveyConfigDto> list) {
        if ( list == null ) {
            return null;
        }

        List<SurveyConfigEntity> list1 = new ArrayList<SurveyConfigEntity>( list.size() );
        for ( SurveyConfigDto surveyConfigDto : list ) {
            list1.add( toEntity( surveyConfigDto ) );
        }

        return list1;
    }
}
