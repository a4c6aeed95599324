package com.norredex.seacon.backend.system.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.system.model.dto.AppRoleMenuDto;
import com.norredex.seacon.backend.system.model.entity.AppRoleMenuEntity;
import com.norredex.seacon.backend.system.model.vo.AppRoleMenuVo;

import org.mapstruct.Mapper;

/**
 * 角色菜单关联 DTO/VO转换
 *
 */
@Mapper(componentModel = "spring")
public interface AppRoleMenuConverter extends EntityMapper<AppRoleMenuDto, AppRoleMenuEntity, AppRoleMenuVo> {

}
