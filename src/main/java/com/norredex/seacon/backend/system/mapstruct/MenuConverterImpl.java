/*
 * Converts menu data in two directions: toVO copies a stored MenuEntity into the MenuVo returned
 * to callers, and toEntity builds a new MenuEntity from a submitted MenuDto. Both are plain
 * field-by-field copies with no lookups or type conversion. The class has no fields, so the one
 * Spring bean can serve every caller. A null argument returns null rather than an empty object.
 * The two directions differ: the view also receives query and the four audit fields, which
 * toEntity never sets.
 */
package com.norredex.seacon.backend.system.mapstruct;

import com.norredex.seacon.backend.system.model.dto.MenuDto;
import com.norredex.seacon.backend.system.model.entity.MenuEntity;
import com.norredex.seacon.backend.system.model.vo.MenuVo;

import org.springframework.stereotype.Component;

@Component
public class MenuConverterImpl implements MenuConverter {

    @Override
    public MenuVo toVO(MenuEntity entity) {
        // Callers get null back for a missing entity, so a lookup that found nothing must be
        // checked before the view is used.
        if ( entity == null ) {
            return null;
        }

        MenuVo menuVo = new MenuVo();

        menuVo.setId( entity.getId() );
        menuVo.setMenuCode( entity.getMenuCode() );
        menuVo.setMenuName( entity.getMenuName() );
        menuVo.setPermissionCode( entity.getPermissionCode() );
        menuVo.setPermissionName( entity.getPermissionName() );
        menuVo.setRequiredPermission( entity.getRequiredPermission() );
        menuVo.setMenuType( entity.getMenuType() );
        menuVo.setOpenType( entity.getOpenType() );
        menuVo.setUrl( entity.getUrl() );
        // No tree is built and nothing is sorted here; level, parentId and orderNum are passed
        // through exactly as stored.
        menuVo.setLevel( entity.getLevel() );
        menuVo.setParentId( entity.getParentId() );
        menuVo.setRouteUrl( entity.getRouteUrl() );
        menuVo.setIcon( entity.getIcon() );
        menuVo.setIsVisible( entity.getIsVisible() );
        menuVo.setStatus( entity.getStatus() );
        menuVo.setOrderNum( entity.getOrderNum() );
        menuVo.setIsCache( entity.getIsCache() );
        menuVo.setIsFrame( entity.getIsFrame() );
        menuVo.setComponent( entity.getComponent() );
        menuVo.setQuery( entity.getQuery() );
        menuVo.setAlwaysShow( entity.getAlwaysShow() );
        menuVo.setActiveMenu( entity.getActiveMenu() );
        menuVo.setAffix( entity.getAffix() );
        menuVo.setRouteName( entity.getRouteName() );
        menuVo.setFrameSrc( entity.getFrameSrc() );
        menuVo.setIsRoot( entity.getIsRoot() );
        menuVo.setRedirect( entity.getRedirect() );
        // Audit fields reach the view here, but toEntity has no matching lines, so they only
        // travel from the stored entity outward.
        menuVo.setCreateBy( entity.getCreateBy() );
        menuVo.setUpdateBy( entity.getUpdateBy() );
        menuVo.setCreateTime( entity.getCreateTime() );
        menuVo.setUpdateTime( entity.getUpdateTime() );
        menuVo.setBelongShipType( entity.getBelongShipType() );

        return menuVo;
    }

    @Override
    public MenuEntity toEntity(MenuDto menuForm) {
        // A null form yields null, not an empty entity, so a save path handed null has nothing to
        // persist.
        if ( menuForm == null ) {
            return null;
        }

        // Fields not copied below (query, createBy, updateBy, createTime, updateTime) stay at
        // whatever a new MenuEntity holds, so an entity built here brings no values for them.
        MenuEntity menuEntity = new MenuEntity();

        menuEntity.setId( menuForm.getId() );
        menuEntity.setMenuCode( menuForm.getMenuCode() );
        menuEntity.setMenuName( menuForm.getMenuName() );
        menuEntity.setPermissionCode( menuForm.getPermissionCode() );
        menuEntity.setPermissionName( menuForm.getPermissionName() );
        menuEntity.setRequiredPermission( menuForm.getRequiredPermission() );
        menuEntity.setMenuType( menuForm.getMenuType() );
        menuEntity.setOpenType( menuForm.getOpenType() );
        menuEntity.setUrl( menuForm.getUrl() );
        menuEntity.setLevel( menuForm.getLevel() );
        menuEntity.setParentId( menuForm.getParentId() );
        menuEntity.setRouteUrl( menuForm.getRouteUrl() );
        menuEntity.setIcon( menuForm.getIcon() );
        menuEntity.setIsVisible( menuForm.getIsVisible() );
        menuEntity.setStatus( menuForm.getStatus() );
        menuEntity.setOrderNum( menuForm.getOrderNum() );
        menuEntity.setIsCache( menuForm.getIsCache() );
        menuEntity.setIsFrame( menuForm.getIsFrame() );
        menuEntity.setComponent( menuForm.getComponent() );
        menuEntity.setAlwaysShow( menuForm.getAlwaysShow() );
        menuEntity.setActiveMenu( menuForm.getActiveMenu() );
        menuEntity.setAffix( menuForm.getAffix() );
        menuEntity.setRouteName( menuForm.getRouteName() );
        menuEntity.setFrameSrc( menuForm.getFrameSrc() );
        menuEntity.setIsRoot( menuForm.getIsRoot() );
        menuEntity.setRedirect( menuForm.getRedirect() );
        menuEntity.setBelongShipType( menuForm.getBelongShipType() );

        return menuEntity;
    }
}
