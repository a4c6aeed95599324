package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.hsqe.app.dto.AppInspectionNcBasicDto;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionNcDeficiencyBasicEntity;
import com.norredex.seacon.backend.hsqe.model.vo.InspectionNcDeficiencyBasicVo;

import org.mapstruct.Mapper;

/**
 * App - MapStruct Mapper
 */
@Mapper(componentModel = "spring")
public interface AppInspectionNcDeficiencyBasicConverter extends EntityMapper<AppInspectionNcBasicDto, InspectionNcDeficiencyBasicEntity, InspectionNcDeficiencyBasicVo> {



}
