package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.hsqe.model.dto.InspectionNcDeficiencyActionDto;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionNcDeficiencyActionEntity;
import com.norredex.seacon.backend.hsqe.model.vo.InspectionNcDeficiencyActionVo;

import org.mapstruct.Mapper;

/**
 * 检验项不符合项纠正措施信息 Converter
 * <p>用于实体类、DTO、VO 之间的转换
 * <p>使用 MapStruct 自动生成转换代码
 */
@Mapper(componentModel = "spring")
public interface InspectionNcDeficiencyActionConverter extends EntityMapper<InspectionNcDeficiencyActionDto, InspectionNcDeficiencyActionEntity, InspectionNcDeficiencyActionVo> {
}
