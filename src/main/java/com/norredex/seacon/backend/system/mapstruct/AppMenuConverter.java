package com.norredex.seacon.backend.system.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.system.model.dto.AppMenuDto;
import com.norredex.seacon.backend.system.model.entity.AppMenuEntity;
import com.norredex.seacon.backend.system.model.vo.AppMenuVo;

import org.mapstruct.Mapper;

/**
 * app菜单 DTO/VO转换
 *
 */
@Mapper(componentModel = "spring")
public interface AppMenuConverter extends EntityMapper<AppMenuDto, AppMenuEntity, AppMenuVo> {

}
