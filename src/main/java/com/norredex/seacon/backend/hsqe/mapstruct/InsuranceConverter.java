package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.hsqe.model.dto.InsuranceDto;
import com.norredex.seacon.backend.hsqe.model.entity.InsuranceEntity;
import com.norredex.seacon.backend.hsqe.model.vo.InsuranceVo;

import org.mapstruct.Mapper;

/**
 * 保险信息转换器
 */
@Mapper(componentModel = "spring")
public interface InsuranceConverter extends EntityMapper<InsuranceDto, InsuranceEntity, InsuranceVo> {
}
