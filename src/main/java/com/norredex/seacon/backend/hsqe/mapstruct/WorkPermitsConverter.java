/*
 * Declares the work permit converter as a MapStruct mapper on the shared EntityMapper contract,
 * adding no methods; its implementation is registered as a Spring bean.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.hsqe.model.dto.WorkPermitsDto;
import com.norredex.seacon.backend.hsqe.model.entity.WorkPermitsEntity;
import com.norredex.seacon.backend.hsqe.model.vo.WorkPermitsVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface WorkPermitsConverter extends EntityMapper<WorkPermitsDto, WorkPermitsEntity, WorkPermitsVo> {
}
