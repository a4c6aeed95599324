/*
 * Converts role-to-menu link records, which hold id, roleId and menuId, between entity, DTO and
 * view-object forms. The DTO and view object are filled through setters, but the entity is built
 * through its three-argument constructor. List methods map each element through the single-object
 * method of the same name, return null for a null list and keep input order.
 */
package com.norredex.seacon.backend.system.mapstruct;

import com.norredex.seacon.backend.system.model.dto.AppRoleMenuDto;
import com.norredex.seacon.backend.system.model.entity.AppRoleMenuEntity;
import com.norredex.seacon.backend.system.model.vo.AppRoleMenuVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class AppRoleMenuConverterImpl implements AppRoleMenuConverter {

    @Override
    public AppRoleMenuDto toDTO(AppRoleMenuEntity entity) {
        if ( entity == null ) {
            return null;
        }

        AppRoleMenuDto appRoleMenuDto = new AppRoleMenuDto();

        // The three ids are copied as they are, so a null id stays null.
        appRoleMenuDto.setId( entity.getId() );
        appRoleMenuDto.setRoleId( entity.getRoleId() );
        appRoleMenuDto.setMenuId( entity.getMenuId() );

        return appRoleMenuDto;
    }

    @Override
    public List<AppRoleMenuDto> toDTO(List<AppRoleMenuEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        // The output keeps the input's order and length, and null elements map to null entries.
        List<AppRoleMenuDto> list = new ArrayList<AppRoleMenuDto>( entities.size() );
        for ( AppRoleMenuEntity appRoleMenuEntity : entities ) {
            list.add( toDTO( appRoleMenuEntity ) );
        }

        return list;
    }

    @Override
    public AppRoleMenuVo toVO(AppRoleMenuEntity entity) {
        if ( entity == null ) {
            return null;
        }

        AppRoleMenuVo appRoleMenuVo = new AppRoleMenuVo();

        appRoleMenuVo.setId( entity.getId() );
        appRoleMenuVo.setRoleId( entity.getRoleId() );
        appRoleMenuVo.setMenuId( entity.getMenuId() );

        return appRoleMenuVo;
    }

    @Override
    public List<AppRoleMenuVo> toVO(List<AppRoleMenuEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<AppRoleMenuVo> list = new ArrayList<AppRoleMenuVo>( entities.size() );
        for ( AppRoleMenuEntity appRoleMenuEntity : entities ) {
            list.add( toVO( appRoleMenuEntity ) );
        }

        return list;
    }

    @Override
    public AppRoleMenuEntity toEntity(AppRoleMenuDto dto) {
        if ( dto == null ) {
            return null;
        }

        // The locals start as null and are then filled from the DTO, so a DTO with no roleId
        // passes null into the constructor.
        Long id = null;
        Long roleId = null;
        Long menuId = null;

        id = dto.getId();
        roleId = dto.getRoleId();
        menuId = dto.getMenuId();

        // All three locals are Long, so only this argument order decides which value lands in
        // which field of the entity.
        AppRoleMenuEntity appRoleMenuEntity = new AppRoleMenuEntity( id, roleId, menuId );

        return appRoleMenuEntity;
    }

    @Override
    public List<AppRoleMenuEntity> toEntity(List<AppRoleMenuDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        List<AppRoleMenuEntity> list = new ArrayList<AppRoleMenuEntity>( dtos.size() );
        // Each DTO goes through toEntity(AppRoleMenuDto), so every non-null element gets a freshly
        // constructed entity.
        for ( AppRoleMenuDto appRoleMenuDto : dtos ) {
            list.add( toEntity( appRoleMenuDto ) );
        }

        return list;
    }
}
