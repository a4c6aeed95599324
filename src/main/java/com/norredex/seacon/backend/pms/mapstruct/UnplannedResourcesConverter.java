/*
 * Binds EntityMapper to the unplanned resources DTO, entity and view types and adds no methods.
 * Its implementation is registered as a Spring bean through the spring component model.
 */
package com.norredex.seacon.backend.pms.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.pms.dto.UnplannedResourcesDto;
import com.norredex.seacon.backend.pms.entity.UnplannedResourcesEntity;
import com.norredex.seacon.backend.pms.vo.UnplannedResourcesVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface UnplannedResourcesConverter extends EntityMapper<UnplannedResourcesDto, UnplannedResourcesEntity, UnplannedResourcesVo> {

}
