/*
 * Declares the photo converter as a MapStruct mapper with the Spring component model, typed
 * through EntityMapper over the photo DTO, entity and VO, and adds no methods beyond those it
 * inherits.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.hsqe.model.dto.InspectionDeficiencyPhotoDto;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionDeficiencyPhotoEntity;
import com.norredex.seacon.backend.hsqe.model.vo.InspectionDeficiencyPhotoVo;

import org.mapstruct.Mapper;

@Mapper(componentModel="spring")
public interface InspectionDeficiencyPhotoConverter extends EntityMapper<InspectionDeficiencyPhotoDto, InspectionDeficiencyPhotoEntity, InspectionDeficiencyPhotoVo> {
}
