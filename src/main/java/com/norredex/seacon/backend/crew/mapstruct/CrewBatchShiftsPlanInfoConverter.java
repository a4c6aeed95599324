package com.norredex.seacon.backend.crew.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.crew.model.dto.CrewBatchShiftsPlanInfoDto;
import com.norredex.seacon.backend.crew.model.entity.CrewBatchShiftsPlanInfo;
import com.norredex.seacon.backend.crew.model.vo.CrewBatchShiftsPlanInfoVo;

import org.mapstruct.Mapper;

/**
 * 批次换船计划主表 转换器
 */
@Mapper(componentModel = "spring")
public interface CrewBatchShiftsPlanInfoConverter extends EntityMapper<CrewBatchShiftsPlanInfoDto,CrewBatchShiftsPlanInfo, CrewBatchShiftsPlanInfoVo> {

    // 接口定义，实现由 MapStruct 自动生成
}
