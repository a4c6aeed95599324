package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.hsqe.model.dto.InspectionNcDeficiencyCauseDto;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionNcDeficiencyCauseEntity;
import com.norredex.seacon.backend.hsqe.model.vo.InspectionNcDeficiencyCauseVo;

import org.mapstruct.Mapper;

/**
 * @Description 缺陷原因转换器
 */
@Mapper(componentModel = "spring")
public interface InspectionNcDeficiencyCauseConverter extends EntityMapper<InspectionNcDeficiencyCauseDto, InspectionNcDeficiencyCauseEntity, InspectionNcDeficiencyCauseVo> {
}
