package com.norredex.seacon.backend.crew.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.crew.model.dto.CrewPromotionDto;
import com.norredex.seacon.backend.crew.model.entity.CrewPromotion;
import com.norredex.seacon.backend.crew.model.vo.CrewPromotionVo;

import org.mapstruct.Mapper;

/**
 * 船员晋升记录信息 转换器
 */
@Mapper(componentModel = "spring")
public interface CrewPromotionConverter extends EntityMapper<CrewPromotionDto, CrewPromotion, CrewPromotionVo> {
    
}
