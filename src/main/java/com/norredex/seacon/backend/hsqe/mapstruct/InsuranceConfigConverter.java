package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.hsqe.model.dto.InsuranceConfigDto;
import com.norredex.seacon.backend.hsqe.model.entity.InsuranceConfigEntity;
import com.norredex.seacon.backend.hsqe.model.vo.InsuranceConfigVo;

import org.mapstruct.Mapper;

/**
 * @desc 保险配置表 Converter
 *
 * <p>单一互转入口：DB ↔ DTO ↔ VO。
 */
@Mapper(componentModel = "spring")
public interface InsuranceConfigConverter
        extends EntityMapper<InsuranceConfigDto, InsuranceConfigEntity, InsuranceConfigVo> {
}
