/*
 * Converts survey history records between entity, DTO and view object, and is injected wherever
 * SurveyHistoryConverter is requested. Single-object methods return null on null input; otherwise
 * they copy fields getter to setter into a new object. List methods keep the order, size the new
 * list to the input and hand each element to the single-object method. The DTO and the view carry
 * different field sets, so the direction of conversion decides which values survive.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.seacon.backend.hsqe.model.dto.SurveyHistoryDto;
import com.norredex.seacon.backend.hsqe.model.entity.SurveyHistoryEntity;
import com.norredex.seacon.backend.hsqe.model.vo.SurveyHistoryVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class SurveyHistoryConverterImpl implements SurveyHistoryConverter {

    /**
     * Copies seven fields: id, surveyId, surveyDate, windowStart, windowEnd, comment and fileName.
     * Unlike toVO, it carries neither remark nor the audit fields.
     */
    @Override
    public SurveyHistoryDto toDTO(SurveyHistoryEntity entity) {
        if ( entity == null ) {
            return null;
        }

        SurveyHistoryDto surveyHistoryDto = new SurveyHistoryDto();

        surveyHistoryDto.setId( entity.getId() );
        surveyHistoryDto.setSurveyId( entity.getSurveyId() );
        surveyHistoryDto.setSurveyDate( entity.getSurveyDate() );
        surveyHistoryDto.setWindowStart( entity.getWindowStart() );
        surveyHistoryDto.setWindowEnd( entity.getWindowEnd() );
        surveyHistoryDto.setComment( entity.getComment() );
        surveyHistoryDto.setFileName( entity.getFileName() );

        return surveyHistoryDto;
    }

    /**
     * A null list gives null, and an empty list gives an empty list. A null element becomes a null
     * entry in the same place rather than being skipped.
     */
    @Override
    public List<SurveyHistoryDto> toDTO(List<SurveyHistoryEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<SurveyHistoryDto> list = new ArrayList<SurveyHistoryDto>( entities.size() );
        for ( SurveyHistoryEntity surveyHistoryEntity : entities ) {
            list.add( toDTO( surveyHistoryEntity ) );
        }

        return list;
    }

    /**
     * Carries everything toDTO does, plus remark and the four audit fields. All of them pass
     * across unchanged, including updateBy, which needs no parsing here.
     */
    @Override
    public SurveyHistoryVo toVO(SurveyHistoryEntity entity) {
        if ( entity == null ) {
            return null;
        }

        SurveyHistoryVo surveyHistoryVo = new SurveyHistoryVo();

        surveyHistoryVo.setId( entity.getId() );
        surveyHistoryVo.setSurveyId( entity.getSurveyId() );
        surveyHistoryVo.setSurveyDate( entity.getSurveyDate() );
        surveyHistoryVo.setWindowStart( entity.getWindowStart() );
        surveyHistoryVo.setWindowEnd( entity.getWindowEnd() );
        surveyHistoryVo.setComment( entity.getComment() );
        surveyHistoryVo.setCreateBy( entity.getCreateBy() );
        surveyHistoryVo.setCreateTime( entity.getCreateTime() );
        surveyHistoryVo.setUpdateBy( entity.getUpdateBy() );
        surveyHistoryVo.setUpdateTime( entity.getUpdateTime() );
        surveyHistoryVo.setFileName( entity.getFileName() );
        surveyHistoryVo.setRemark( entity.getRemark() );

        return surveyHistoryVo;
    }

    /**
     * Applies the same rules as the DTO list method, element by element and in order.
     */
    @Override
    public List<SurveyHistoryVo> toVO(List<SurveyHistoryEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<SurveyHistoryVo> list = new ArrayList<SurveyHistoryVo>( entities.size() );
        for ( SurveyHistoryEntity surveyHistoryEntity : entities ) {
            list.add( toVO( surveyHistoryEntity ) );
        }

        return list;
    }

    /**
     * Mirrors toDTO over the same seven fields, so remark is never set here. An entity taken
     * through toDTO and back comes out without its remark or audit values.
     */
    @Override
    public SurveyHistoryEntity toEntity(SurveyHistoryDto dto) {
        if ( dto == null ) {
            return null;
        }

        SurveyHistoryEntity surveyHistoryEntity = new SurveyHistoryEntity();

        surveyHistoryEntity.setId( dto.getId() );
        surveyHistoryEntity.setSurveyId( dto.getSurveyId() );
        surveyHistoryEntity.setSurveyDate( dto.getSurveyDate() );
        surveyHistoryEntity.setWindowStart( dto.getWindowStart() );
        surveyHistoryEntity.setWindowEnd( dto.getWindowEnd() );
        surveyHistoryEntity.setComment( dto.getComment() );
        surveyHistoryEntity.setFileName( dto.getFileName() );

        return surveyHistoryEntity;
    }

    /**
     * A null list gives null, and each DTO maps to one entity at the same index.
     */
    @Override
    public List<SurveyHistoryEntity> toEntity(List<SurveyHistoryDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        List<SurveyHistoryEntity> list = new ArrayList<SurveyHistoryEntity>( dtos.size() );
        for ( SurveyHistoryDto surveyHistoryDto : dtos ) {
            list.add( toEntity( surveyHistoryDto ) );
        }

        return list;
    }
}
