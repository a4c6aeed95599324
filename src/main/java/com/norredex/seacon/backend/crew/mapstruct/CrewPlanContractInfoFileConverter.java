package com.norredex.seacon.backend.crew.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.crew.model.dto.CrewPlanContractInfoFileDto;
import com.norredex.seacon.backend.crew.model.entity.CrewPlanContractInfoFile;
import com.norredex.seacon.backend.crew.model.vo.CrewPlanContractInfoFileVo;

import org.mapstruct.Mapper;

/**
 * 船员计划合同信息文档表 转换器
 */
@Mapper(componentModel = "spring")
public interface CrewPlanContractInfoFileConverter
    extends EntityMapper<CrewPlanContractInfoFileDto, CrewPlanContractInfoFile, CrewPlanContractInfoFileVo> {
    
}
