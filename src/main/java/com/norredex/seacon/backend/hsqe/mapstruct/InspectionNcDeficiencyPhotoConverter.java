package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.hsqe.model.dto.InspectionNcDeficiencyPhotoDto;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionNcDeficiencyPhotoEntity;
import com.norredex.seacon.backend.hsqe.model.vo.InspectionNcDeficiencyPhotoVo;

import org.mapstruct.Mapper;

/**
 * @desc NC 缺陷照片表 Converter
 *
 * <p>单一互转入口：DB ↔ DTO ↔ VO。
 */
@Mapper(componentModel = "spring")
public interface InspectionNcDeficiencyPhotoConverter
        extends EntityMapper<InspectionNcDeficiencyPhotoDto, InspectionNcDeficiencyPhotoEntity, InspectionNcDeficiencyPhotoVo> {
}
