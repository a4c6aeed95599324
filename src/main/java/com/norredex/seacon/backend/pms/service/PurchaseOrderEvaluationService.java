/*
 * Declares read, save, update and delete of a purchase order evaluation by id.
 */
package com.norredex.seacon.backend.pms.service;

import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.pms.dto.PurchaseOrderEvaluationDto;
import com.norredex.seacon.backend.pms.entity.PurchaseOrderEvaluationEntity;
import com.norredex.seacon.backend.pms.vo.PurchaseOrderEvaluationVo;

/**
 * getById returns a PurchaseOrderEvaluationVo view. save and update take the DTO and return an
 * Integer, and deleteById returns a String.
 */
public interface PurchaseOrderEvaluationService extends BaseService<PurchaseOrderEvaluationEntity> {
    PurchaseOrderEvaluationVo getById(Long id);

    Integer save(PurchaseOrderEvaluationDto req);

    Integer update(PurchaseOrderEvaluationDto req);

    String deleteById(Long req);
}
