package com.norredex.seacon.backend.pms.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.pms.dto.PurchaseOrderEvaluationDto;
import com.norredex.seacon.backend.pms.entity.PurchaseOrderEvaluationEntity;
import com.norredex.seacon.backend.pms.vo.PurchaseOrderEvaluationVo;

import org.mapstruct.Mapper;

/**
 * 采购评估表转换器
 *
 * <p>提供 PurchaseOrderEvaluationEntity, PurchaseOrderEvaluationDto, PurchaseOrderEvaluationVo 之间的转换方法</p>
 *
 */
@Mapper(componentModel = "spring")
public interface PurchaseOrderEvaluationConverter extends EntityMapper<PurchaseOrderEvaluationDto, PurchaseOrderEvaluationEntity, PurchaseOrderEvaluationVo> {
}
