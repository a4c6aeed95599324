package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.hsqe.app.dto.AppInspectionNcActionDto;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionNcDeficiencyActionEntity;
import com.norredex.seacon.backend.hsqe.model.vo.InspectionNcDeficiencyActionVo;

import org.mapstruct.Mapper;

/**
 * 巡检不符合项纠正措施 App DTO、Entity 与 VO 之间的转换器
 */
@Mapper(componentModel = "spring")
public interface AppInspectionNcDeficiencyActionConverter
        extends EntityMapper<AppInspectionNcActionDto, InspectionNcDeficiencyActionEntity, InspectionNcDeficiencyActionVo> {
}
