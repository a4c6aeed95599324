/*
 * Spring-injectable mapper for training records, typed as EntityMapper over CrewTrainingInfoDto,
 * CrewTrainingInfo and CrewTrainingInfoVo; it declares no methods of its own.
 */
package com.norredex.seacon.backend.crew.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.crew.model.dto.CrewTrainingInfoDto;
import com.norredex.seacon.backend.crew.model.entity.CrewTrainingInfo;
import com.norredex.seacon.backend.crew.model.vo.CrewTrainingInfoVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface CrewTrainingInfoConverter extends EntityMapper<CrewTrainingInfoDto, CrewTrainingInfo, CrewTrainingInfoVo> {

}
