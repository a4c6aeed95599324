package com.norredex.seacon.backend.system.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.system.model.dto.DeptDto;
import com.norredex.seacon.backend.system.model.entity.DeptEntity;
import com.norredex.seacon.backend.system.model.vo.DeptVo;

import org.mapstruct.Mapper;

/**
 * 部门 DTO/VO转换
 *
 */
@Mapper(componentModel = "spring")
public interface DeptConverter extends EntityMapper<DeptDto, DeptEntity, DeptVo> {

}
