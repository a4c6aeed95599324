/*
 * Binds the generic entity mapper to users, with UserDto, UserEntity and UserVo as its types; the
 * Spring component model makes the implementation injectable.
 */
package com.norredex.seacon.backend.system.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.system.model.dto.UserDto;
import com.norredex.seacon.backend.system.model.entity.UserEntity;
import com.norredex.seacon.backend.system.model.vo.UserVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface UserConverter extends EntityMapper<UserDto, UserEntity, UserVo> {
}
