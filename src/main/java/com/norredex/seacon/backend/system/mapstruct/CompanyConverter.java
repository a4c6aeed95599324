package com.norredex.seacon.backend.system.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.system.model.dto.CompanyDto;
import com.norredex.seacon.backend.system.model.entity.CompanyEntity;
import com.norredex.seacon.backend.system.model.vo.CompanyVo;

import org.mapstruct.Mapper;

/**
 * 公司表(Company) DTO/VO转换
 *
 */
@Mapper(componentModel = "spring")
public interface CompanyConverter extends EntityMapper<CompanyDto, CompanyEntity, CompanyVo> {

}
