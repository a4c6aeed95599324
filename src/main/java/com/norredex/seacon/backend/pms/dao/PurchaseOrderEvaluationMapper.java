package com.norredex.seacon.backend.pms.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.pms.entity.PurchaseOrderEvaluationEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * <p>
 * 采购订单-评价 Mapper 接口
 * </p>
 */
@Mapper
public interface PurchaseOrderEvaluationMapper extends BaseDao<PurchaseOrderEvaluationEntity> {

}
