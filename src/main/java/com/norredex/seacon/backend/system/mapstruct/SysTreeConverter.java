/*
 * Binds the generic entity mapper to tree nodes, with TreeDto, TreeEntity and TreeVo as its three
 * types; the Spring component model makes its implementation injectable.
 */
package com.norredex.seacon.backend.system.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.system.model.dto.TreeDto;
import com.norredex.seacon.backend.system.model.entity.TreeEntity;
import com.norredex.seacon.backend.system.model.vo.TreeVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface SysTreeConverter extends EntityMapper<TreeDto, TreeEntity, TreeVo> {
}
