package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.hsqe.model.dto.InspectionItemConfigDto;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionItemConfigEntity;
import com.norredex.seacon.backend.hsqe.model.vo.InspectionItemConfigVo;

import org.mapstruct.Mapper;

/**
 * 检验项配置 Converter
 * <p>用于实体类、DTO、VO 之间的转换
 * <p>使用 MapStruct 自动生成转换代码
 */
@Mapper(componentModel = "spring")
public interface InspectionItemConfigConverter extends EntityMapper<InspectionItemConfigDto, InspectionItemConfigEntity,InspectionItemConfigVo> {
}
