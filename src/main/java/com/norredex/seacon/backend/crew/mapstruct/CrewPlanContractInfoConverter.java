/*
 * Declares the Spring-managed MapStruct converter for crew plan contract records, binding
 * EntityMapper's type parameters to that record's DTO, entity and VO.
 */
package com.norredex.seacon.backend.crew.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.crew.model.dto.CrewPlanContractInfoDto;
import com.norredex.seacon.backend.crew.model.entity.CrewPlanContractInfo;
import com.norredex.seacon.backend.crew.model.vo.CrewPlanContractInfoVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface CrewPlanContractInfoConverter extends EntityMapper<CrewPlanContractInfoDto, CrewPlanContractInfo, CrewPlanContractInfoVo> {

}
