/*
 * Converts material unit records between the persistence entity, the DTO and the VO by copying
 * each field across, and @Component registers it as a Spring bean so callers receive it by
 * injection. Each single-object method builds a new target and fills it with setters. Each list
 * method walks its input in order and hands every element to the single-object overload of the
 * same name. The one change of type is in the audit user fields: the entity holds createBy and
 * updateBy as strings, while the DTO and VO hold them as longs. The class keeps no state, so its
 * methods can be called in any order.
 */
package com.norredex.seacon.backend.pms.mapstruct;

import com.norredex.seacon.backend.pms.dto.MaterialUnitDto;
import com.norredex.seacon.backend.pms.entity.MaterialUnitEntity;
import com.norredex.seacon.backend.pms.vo.MaterialUnitVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class MaterialUnitConverterImpl implements MaterialUnitConverter {

    @Override
    public MaterialUnitDto toDTO(MaterialUnitEntity entity) {
        if ( entity == null ) {
            return null;
        }

        MaterialUnitDto materialUnitDto = new MaterialUnitDto();

        materialUnitDto.setId( entity.getId() );
        materialUnitDto.setName( entity.getName() );
        materialUnitDto.setNameEn( entity.getNameEn() );
        materialUnitDto.setCategory( entity.getCategory() );
        materialUnitDto.setMtmlName( entity.getMtmlName() );
        materialUnitDto.setCreateTime( entity.getCreateTime() );
        // The null check is needed because Long.parseLong rejects null. When the audit string is
        // null, the setter is skipped and the DTO keeps whatever default a new instance has.
        if ( entity.getCreateBy() != null ) {
            materialUnitDto.setCreateBy( Long.parseLong( entity.getCreateBy() ) );
        }
        materialUnitDto.setUpdateTime( entity.getUpdateTime() );
        if ( entity.getUpdateBy() != null ) {
            materialUnitDto.setUpdateBy( Long.parseLong( entity.getUpdateBy() ) );
        }
        materialUnitDto.setIsDeleted( entity.getIsDeleted() );

        return materialUnitDto;
    }

    @Override
    public List<MaterialUnitDto> toDTO(List<MaterialUnitEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<MaterialUnitDto> list = new ArrayList<MaterialUnitDto>( entities.size() );
        for ( MaterialUnitEntity materialUnitEntity : entities ) {
            list.add( toDTO( materialUnitEntity ) );
        }

        return list;
    }

    @Override
    public MaterialUnitVo toVO(MaterialUnitEntity entity) {
        if ( entity == null ) {
            return null;
        }

        MaterialUnitVo materialUnitVo = new MaterialUnitVo();

        materialUnitVo.setId( entity.getId() );
        materialUnitVo.setName( entity.getName() );
        materialUnitVo.setNameEn( entity.getNameEn() );
        materialUnitVo.setCategory( entity.getCategory() );
        materialUnitVo.setMtmlName( entity.getMtmlName() );
        materialUnitVo.setCreateTime( entity.getCreateTime() );
        if ( entity.getCreateBy() != null ) {
            materialUnitVo.setCreateBy( Long.parseLong( entity.getCreateBy() ) );
        }
        materialUnitVo.setUpdateTime( entity.getUpdateTime() );
        if ( entity.getUpdateBy() != null ) {
            materialUnitVo.setUpdateBy( Long.parseLong( entity.getUpdateBy() ) );
        }

        return materialUnitVo;
    }

    @Override
    public List<MaterialUnitVo> toVO(List<MaterialUnitEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<MaterialUnitVo> list = new ArrayList<MaterialUnitVo>( entities.size() );
        for ( MaterialUnitEntity materialUnitEntity : entities ) {
            list.add( toVO( materialUnitEntity ) );
        }

        return list;
    }

    @Override
    public MaterialUnitEntity toEntity(MaterialUnitDto dto) {
        if ( dto == null ) {
            return null;
        }

        MaterialUnitEntity materialUnitEntity = new MaterialUnitEntity();

        materialUnitEntity.setId( dto.getId() );
        materialUnitEntity.setCreateTime( dto.getCreateTime() );
        // The null check is needed because String.valueOf on a null Long would store the
        // four-character text "null" instead of leaving the field unset.
        if ( dto.getCreateBy() != null ) {
            materialUnitEntity.setCreateBy( String.valueOf( dto.getCreateBy() ) );
        }
        materialUnitEntity.setUpdateTime( dto.getUpdateTime() );
        if ( dto.getUpdateBy() != null ) {
            materialUnitEntity.setUpdateBy( String.valueOf( dto.getUpdateBy() ) );
        }
        materialUnitEntity.setIsDeleted( dto.getIsDeleted() );
        materialUnitEntity.setName( dto.getName() );
        materialUnitEntity.setNameEn( dto.getNameEn() );
        materialUnitEntity.setCategory( dto.getCategory() );
        materialUnitEntity.setMtmlName( dto.getMtmlName() );

        return materialUnitEntity;
    }

    @Override
    public List<MaterialUnitEntity> toEntity(List<MaterialUnitDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        List<MaterialUnitEntity> list = new ArrayList<MaterialUnitEntity>( dtos.size() );
        for ( MaterialUnitDto materialUnitDto : dtos ) {
            list.add( toEntity( materialUnitDto ) );
        }

        return list;
    }
}
