package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.hsqe.app.dto.AppInspectionNcPhotoDto;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionNcDeficiencyPhotoEntity;
import com.norredex.seacon.backend.hsqe.model.vo.InspectionNcDeficiencyPhotoVo;

import org.mapstruct.Mapper;

/**
 * App巡检不符合照片实体转换器
 * 负责App端DTO、数据库实体和前端VO之间的转换
 */
@Mapper(componentModel = "spring")
public interface AppInspectionNcDeficiencyPhotoConverter extends EntityMapper<AppInspectionNcPhotoDto, InspectionNcDeficiencyPhotoEntity, InspectionNcDeficiencyPhotoVo> {

}
