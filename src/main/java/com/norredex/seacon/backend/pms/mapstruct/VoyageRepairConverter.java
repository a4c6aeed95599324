/*
 * Declares the voyage repair mapper as a Spring-managed MapStruct component, inheriting its
 * conversions from EntityMapper typed as DTO, entity and VO.
 */
package com.norredex.seacon.backend.pms.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.pms.dto.VoyageRepairDto;
import com.norredex.seacon.backend.pms.entity.VoyageRepairEntity;
import com.norredex.seacon.backend.pms.vo.VoyageRepairVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface VoyageRepairConverter extends EntityMapper<VoyageRepairDto, VoyageRepairEntity, VoyageRepairVo> {
}
