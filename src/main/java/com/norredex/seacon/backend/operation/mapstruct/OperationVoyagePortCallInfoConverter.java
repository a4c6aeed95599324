package com.norredex.seacon.backend.operation.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.operation.model.dto.VoyagePortCallInfoDto;
import com.norredex.seacon.backend.operation.model.entity.VoyagePortCallInfoEntity;
import com.norredex.seacon.backend.operation.model.vo.VoyagePortCallInfoVo;

import org.mapstruct.Mapper;

/**
 * 航次港口呼叫信息对象转换器
 */
@Mapper(componentModel = "spring")
public interface OperationVoyagePortCallInfoConverter extends EntityMapper<VoyagePortCallInfoDto, VoyagePortCallInfoEntity, VoyagePortCallInfoVo> {
}
