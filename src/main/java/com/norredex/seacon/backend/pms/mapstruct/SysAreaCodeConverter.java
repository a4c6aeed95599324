/*
 * Declares the area-code converter by binding SysAreaCodeDto, SysAreaCodeEntity and SysAreaCodeVo
 * to EntityMapper.
 */
package com.norredex.seacon.backend.pms.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.pms.dto.SysAreaCodeDto;
import com.norredex.seacon.backend.pms.entity.SysAreaCodeEntity;
import com.norredex.seacon.backend.pms.vo.SysAreaCodeVo;

import org.mapstruct.Mapper;

/**
 * The "spring" component model lets the mapper implementation be injected as a Spring bean.
 */
@Mapper(componentModel = "spring")
public interface SysAreaCodeConverter extends EntityMapper<SysAreaCodeDto, SysAreaCodeEntity, SysAreaCodeVo> {

}
