package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.hsqe.model.dto.InsuranceHistoryDto;
import com.norredex.seacon.backend.hsqe.model.entity.InsuranceHistoryEntity;
import com.norredex.seacon.backend.hsqe.model.vo.InsuranceHistoryVo;

import org.mapstruct.Mapper;

/**
 * 保险历史记录转换器
 */
@Mapper(componentModel = "spring")
public interface InsuranceHistoryConverter extends EntityMapper<InsuranceHistoryDto, InsuranceHistoryEntity, InsuranceHistoryVo> {
}
