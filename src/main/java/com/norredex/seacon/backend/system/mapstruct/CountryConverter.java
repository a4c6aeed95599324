package com.norredex.seacon.backend.system.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.system.model.dto.CountryDto;
import com.norredex.seacon.backend.system.model.entity.CountryEntity;
import com.norredex.seacon.backend.system.model.vo.CountryVo;

import org.mapstruct.Mapper;

/**
 * 国家信息(Country) DTO/VO转换
 *
 */
@Mapper(componentModel = "spring")
public interface CountryConverter extends EntityMapper<CountryDto, CountryEntity, CountryVo> {

}
