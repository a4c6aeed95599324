/*
 * Declares purchase detail lines: paging, single read, update, batch add, delete, listing by
 * request id, and a batch insert-or-update on entities.
 */
package com.norredex.seacon.backend.pms.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.pms.dto.PurchaseDetailDto;
import com.norredex.seacon.backend.pms.entity.PurchaseDetailEntity;
import com.norredex.seacon.backend.pms.query.PurchaseDetailQuery;
import com.norredex.seacon.backend.pms.vo.PurchaseDetailVo;

import java.util.List;

public interface PurchaseDetailService extends BaseService<PurchaseDetailEntity> {

    Integer batchInsertOrUpdate(List<PurchaseDetailEntity> req);
    IPage<PurchaseDetailVo> getPage(PurchaseDetailQuery req);

    PurchaseDetailVo getById(Long id);

    /**
     * Takes a value named purchaseId, while getById takes a plain id, and returns a String result.
     */
    String deleteById(Long purchaseId);

    Integer update(PurchaseDetailDto req);

    /**
     * Batch add takes DTOs, while batchInsertOrUpdate above takes entities.
     */
    Integer addBatch(List<PurchaseDetailDto> req);

    /**
     * Returns raw entities for the lines under one request id, unlike getPage and getById, which
     * return PurchaseDetailVo views.
     */
    List<PurchaseDetailEntity> listByReqId(Long reqId);
}
