/*
 * Converts app menu records between entity, DTO and view-object forms. Each single-object method
 * returns null for null input; otherwise it builds a new target and copies the same eight fields
 * (id, parentId, menuName, menuNameEn, menuCode, menuType, menuLink and status) through
 * getter-to-setter calls, so all three forms carry the same values. Each list method passes every
 * element to the single-object method of the same name. The class keeps no fields, so calls never
 * affect one another.
 */
package com.norredex.seacon.backend.system.mapstruct;

import com.norredex.seacon.backend.system.model.dto.AppMenuDto;
import com.norredex.seacon.backend.system.model.entity.AppMenuEntity;
import com.norredex.seacon.backend.system.model.vo.AppMenuVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class AppMenuConverterImpl implements AppMenuConverter {

    @Override
    public AppMenuDto toDTO(AppMenuEntity entity) {
        // A null entity gives null rather than an empty DTO, so callers must check the result.
        if ( entity == null ) {
            return null;
        }

        AppMenuDto appMenuDto = new AppMenuDto();

        // Values pass straight through with no conversion or defaulting, so a null source field
        // leaves a null target field.
        appMenuDto.setId( entity.getId() );
        appMenuDto.setParentId( entity.getParentId() );
        appMenuDto.setMenuName( entity.getMenuName() );
        appMenuDto.setMenuNameEn( entity.getMenuNameEn() );
        appMenuDto.setMenuCode( entity.getMenuCode() );
        appMenuDto.setMenuType( entity.getMenuType() );
        appMenuDto.setMenuLink( entity.getMenuLink() );
        appMenuDto.setStatus( entity.getStatus() );

        return appMenuDto;
    }

    @Override
    public List<AppMenuDto> toDTO(List<AppMenuEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        // The list is presized to the source size and keeps input order; a null element becomes a
        // null entry because toDTO(AppMenuEntity) returns null for it.
        List<AppMenuDto> list = new ArrayList<AppMenuDto>( entities.size() );
        for ( AppMenuEntity appMenuEntity : entities ) {
            list.add( toDTO( appMenuEntity ) );
        }

        return list;
    }

    @Override
    public AppMenuVo toVO(AppMenuEntity entity) {
        if ( entity == null ) {
            return null;
        }

        AppMenuVo appMenuVo = new AppMenuVo();

        appMenuVo.setId( entity.getId() );
        appMenuVo.setParentId( entity.getParentId() );
        appMenuVo.setMenuName( entity.getMenuName() );
        appMenuVo.setMenuNameEn( entity.getMenuNameEn() );
        appMenuVo.setMenuCode( entity.getMenuCode() );
        appMenuVo.setMenuType( entity.getMenuType() );
        appMenuVo.setMenuLink( entity.getMenuLink() );
        appMenuVo.setStatus( entity.getStatus() );

        return appMenuVo;
    }

    @Override
    public List<AppMenuVo> toVO(List<AppMenuEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<AppMenuVo> list = new ArrayList<AppMenuVo>( entities.size() );
        for ( AppMenuEntity appMenuEntity : entities ) {
            list.add( toVO( appMenuEntity ) );
        }

        return list;
    }

    @Override
    public AppMenuEntity toEntity(AppMenuDto dto) {
        if ( dto == null ) {
            return null;
        }

        AppMenuEntity appMenuEntity = new AppMenuEntity();

        // The reverse copy uses the same eight fields, so an entity rebuilt from a DTO made by
        // toDTO holds the same values.
        appMenuEntity.setId( dto.getId() );
        appMenuEntity.setParentId( dto.getParentId() );
        appMenuEntity.setMenuName( dto.getMenuName() );
        appMenuEntity.setMenuNameEn( dto.getMenuNameEn() );
        appMenuEntity.setMenuCode( dto.getMenuCode() );
        appMenuEntity.setMenuType( dto.getMenuType() );
        appMenuEntity.setMenuLink( dto.getMenuLink() );
        appMenuEntity.setStatus( dto.getStatus() );

        return appMenuEntity;
    }

    @Override
    public List<AppMenuEntity> toEntity(List<AppMenuDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        List<AppMenuEntity> list = new ArrayList<AppMenuEntity>( dtos.size() );
        // For example [dto, null] becomes [entity, null]: nulls are kept, not dropped, so
        // positions line up with the input.
        for ( AppMenuDto appMenuDto : dtos ) {
            list.add( toEntity( appMenuDto ) );
        }

        return list;
    }
}
