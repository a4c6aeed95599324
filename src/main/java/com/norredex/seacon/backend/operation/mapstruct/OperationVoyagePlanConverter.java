package com.norredex.seacon.backend.operation.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.operation.model.dto.VoyagePlanDto;
import com.norredex.seacon.backend.operation.model.entity.VoyagePlanEntity;
import com.norredex.seacon.backend.operation.model.vo.VoyagePlanVo;

import org.mapstruct.Mapper;

/**
 * @ClassName: OperationVoyagePlanConverter
 * @Description: 航次计划MapStruct转换器接口
 */
@Mapper(componentModel = "spring")
public interface OperationVoyagePlanConverter extends EntityMapper<VoyagePlanDto, VoyagePlanEntity, VoyagePlanVo> {

}
