/*
 * Converts form templates between the entity, the DTO and the VO by copying properties one by one.
 * Each single-object method returns null for null input and otherwise fills a new target. Each
 * list method returns null for a null list and maps the elements in order through the matching
 * single-object method. The view direction copies ten properties, while the DTO and entity
 * directions copy eight and leave out createTime and updateTime.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.seacon.backend.hsqe.model.dto.FormTemplateDto;
import com.norredex.seacon.backend.hsqe.model.entity.FormTemplateEntity;
import com.norredex.seacon.backend.hsqe.model.vo.FormTemplateVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Spring bean implementing FormTemplateConverter by copying same-named properties of the same type
 * one by one between FormTemplateEntity, FormTemplateDto and FormTemplateVo; a null source gives null.
 */
@Component
public class FormTemplateConverterImpl implements FormTemplateConverter {

    /**
     * Copies id, code, both names, category, fileCode, suffix and version. createTime and
     * updateTime are not copied, so a DTO built here never holds the entity's timestamps.
     */
    @Override
    public FormTemplateDto toDTO(FormTemplateEntity entity) {
        if ( entity == null ) {
            return null;
        }

        FormTemplateDto formTemplateDto = new FormTemplateDto();

        formTemplateDto.setId( entity.getId() );
        formTemplateDto.setCode( entity.getCode() );
        formTemplateDto.setNameCn( entity.getNameCn() );
        formTemplateDto.setNameEn( entity.getNameEn() );
        formTemplateDto.setCategory( entity.getCategory() );
        formTemplateDto.setFileCode( entity.getFileCode() );
        formTemplateDto.setSuffix( entity.getSuffix() );
        formTemplateDto.setVersion( entity.getVersion() );

        return formTemplateDto;
    }

    /**
     * A null list gives null. Otherwise elements are mapped in order, and a null element becomes a
     * null entry.
     */
    @Override
    public List<FormTemplateDto> toDTO(List<FormTemplateEntity> formTemplateEntityList) {
        if ( formTemplateEntityList == null ) {
            return null;
        }

        List<FormTemplateDto> list = new ArrayList<FormTemplateDto>( formTemplateEntityList.size() );
        for ( FormTemplateEntity formTemplateEntity : formTemplateEntityList ) {
            list.add( toDTO( formTemplateEntity ) );
        }

        return list;
    }

    @Override
    public FormTemplateVo toVO(FormTemplateEntity entity) {
        if ( entity == null ) {
            return null;
        }

        FormTemplateVo formTemplateVo = new FormTemplateVo();

        formTemplateVo.setId( entity.getId() );
        formTemplateVo.setCode( entity.getCode() );
        formTemplateVo.setNameCn( entity.getNameCn() );
        formTemplateVo.setNameEn( entity.getNameEn() );
        formTemplateVo.setCategory( entity.getCategory() );
        formTemplateVo.setFileCode( entity.getFileCode() );
        formTemplateVo.setSuffix( entity.getSuffix() );
        formTemplateVo.setVersion( entity.getVersion() );
        // Only this method copies the two timestamps; the DTO and entity directions skip them.
        formTemplateVo.setCreateTime( entity.getCreateTime() );
        formTemplateVo.setUpdateTime( entity.getUpdateTime() );

        return formTemplateVo;
    }

    /**
     * Same list handling as toDTO: null stays null, and order and null elements are kept.
     */
    @Override
    public List<FormTemplateVo> toVO(List<FormTemplateEntity> formTemplateEntityList) {
        if ( formTemplateEntityList == null ) {
            return null;
        }

        List<FormTemplateVo> list = new ArrayList<FormTemplateVo>( formTemplateEntityList.size() );
        for ( FormTemplateEntity formTemplateEntity : formTemplateEntityList ) {
            list.add( toVO( formTemplateEntity ) );
        }

        return list;
    }

    /**
     * DTO to entity: the eight DTO properties are set, and createTime and updateTime are not, so
     * an entity built here carries no timestamps from this step.
     */
    @Override
    public FormTemplateEntity toEntity(FormTemplateDto dto) {
        if ( dto == null ) {
            return null;
        }

        FormTemplateEntity formTemplateEntity = new FormTemplateEntity();

        formTemplateEntity.setId( dto.getId() );
        formTemplateEntity.setCode( dto.getCode() );
        formTemplateEntity.setNameCn( dto.getNameCn() );
        formTemplateEntity.setNameEn( dto.getNameEn() );
        formTemplateEntity.setCategory( dto.getCategory() );
        formTemplateEntity.setFileCode( dto.getFileCode() );
        formTemplateEntity.setSuffix( dto.getSuffix() );
        formTemplateEntity.setVersion( dto.getVersion() );

        return formTemplateEntity;
    }

    /**
     * Maps DTOs to entities in order through toEntity(dto). A null list gives null.
     */
    @Override
    public List<FormTemplateEntity> toEntity(List<FormTemplateDto> formTemplateDtoList) {
        if ( formTemplateDtoList == null ) {
            return null;
        }

        List<FormTemplateEntity> list = new ArrayList<FormTemplateEntity>( formTemplateDtoList.size() );
        for ( FormTemplateDto formTemplateDto : formTemplateDtoList ) {
            list.add( toEntity( formTemplateDto ) );
        }

        return list;
    }
}
