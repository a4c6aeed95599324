/*
 * Declares the Spring-injectable MapStruct mapper that binds SysProvinceDto, SysProvince and
 * SysProvinceVo to the shared EntityMapper conversion contract.
 */
package com.norredex.seacon.backend.system.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.system.model.dto.SysProvinceDto;
import com.norredex.seacon.backend.system.model.entity.SysProvince;
import com.norredex.seacon.backend.system.model.vo.SysProvinceVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface SysProvinceConverter extends EntityMapper<SysProvinceDto, SysProvince, SysProvinceVo> {
}
