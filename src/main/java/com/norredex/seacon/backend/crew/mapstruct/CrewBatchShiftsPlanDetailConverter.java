package com.norredex.seacon.backend.crew.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.crew.model.dto.CrewBatchShiftsPlanDetailDto;
import com.norredex.seacon.backend.crew.model.entity.CrewBatchShiftsPlanDetail;
import com.norredex.seacon.backend.crew.model.vo.CrewBatchShiftsPlanDetailVo;

import org.mapstruct.Mapper;

/**
 * 批次换船计划详情 转换器
 */
@Mapper(componentModel = "spring")
public interface CrewBatchShiftsPlanDetailConverter extends EntityMapper<CrewBatchShiftsPlanDetailDto,CrewBatchShiftsPlanDetail, CrewBatchShiftsPlanDetailVo> {
}
