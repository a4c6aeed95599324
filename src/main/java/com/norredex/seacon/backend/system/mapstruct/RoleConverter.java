/*
 * MapStruct generates a Spring bean from this interface that turns role entities into select
 * options and pages of view objects, besides the conversions inherited from EntityMapper.
 */
package com.norredex.seacon.backend.system.mapstruct;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.Option;
import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.system.model.dto.RoleDto;
import com.norredex.seacon.backend.system.model.entity.RoleEntity;
import com.norredex.seacon.backend.system.model.vo.RoleVo;

import java.util.List;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;

/**
 * 角色 DTO/VO/选项 转换
 */
@Mapper(componentModel = "spring")
public interface RoleConverter extends EntityMapper<RoleDto, RoleEntity, RoleVo> {

    /**
     * Each option's value is the role id and its label the role name.
     */
    @Mappings({
            @Mapping(target = "value", source = "id"),
            @Mapping(target = "label", source = "name")
    })
    Option<Long> entity2Option(RoleEntity role);

    /**
     * Built by MapStruct calling entity2Option for each role in the list.
     */
    List<Option<Long>> entities2Options(List<RoleEntity> roles);

    Page<RoleVo> toPageVo(IPage<RoleEntity> page);
}
