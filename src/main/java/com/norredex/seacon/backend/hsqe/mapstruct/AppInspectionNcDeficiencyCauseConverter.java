package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.hsqe.app.dto.AppInspectionNcCauseDto;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionNcDeficiencyCauseEntity;
import com.norredex.seacon.backend.hsqe.model.vo.InspectionNcDeficiencyCauseVo;

import org.mapstruct.Mapper;

/**
 * 描述:Cause 转换
 *
 */
@Mapper(componentModel = "spring")
public interface AppInspectionNcDeficiencyCauseConverter extends EntityMapper<AppInspectionNcCauseDto, InspectionNcDeficiencyCauseEntity, InspectionNcDeficiencyCauseVo> {

}
