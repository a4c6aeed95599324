package com.norredex.seacon.backend.crew.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.crew.model.dto.CrewSeafarerServiceQualificationInfoDto;
import com.norredex.seacon.backend.crew.model.entity.CrewSeafarerServiceQualificationInfo;
import com.norredex.seacon.backend.crew.model.vo.CrewSeafarerServiceQualificationInfoVo;

import org.mapstruct.Mapper;

/**
 * 服务资质证明类转换
 */
@Mapper(componentModel = "spring")
public interface ServiceQualificationConverter extends EntityMapper<CrewSeafarerServiceQualificationInfoDto, CrewSeafarerServiceQualificationInfo, CrewSeafarerServiceQualificationInfoVo> {
}
