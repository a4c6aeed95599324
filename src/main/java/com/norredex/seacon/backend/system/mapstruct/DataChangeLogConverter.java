package com.norredex.seacon.backend.system.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.system.model.dto.DataChangeLogDto;
import com.norredex.seacon.backend.system.model.entity.DataChangeLogEntity;
import com.norredex.seacon.backend.system.model.vo.DataChangeLogVo;

import org.mapstruct.Mapper;

/**
 * 变更日志表(DataChangeLog) DTO/VO转换
 *
 */
@Mapper(componentModel = "spring")
public interface DataChangeLogConverter extends EntityMapper<DataChangeLogDto, DataChangeLogEntity, DataChangeLogVo> {

}
