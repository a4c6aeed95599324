/*
 * Declares the item lines of a purchase receipt: listing by receipt, paging, single and batch
 * edits, single and batch delete, and a batch insert-or-update on entities.
 */
package com.norredex.seacon.backend.pms.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.pms.dto.PurchaseOrderReceiptItemDto;
import com.norredex.seacon.backend.pms.entity.PurchaseOrderReceiptItemEntity;
import com.norredex.seacon.backend.pms.query.PurchaseOrderQuery;
import com.norredex.seacon.backend.pms.vo.PurchaseOrderReceiptItemVo;

import java.util.List;

/**
 * batchUpdate takes one PurchaseOrderReceiptItemDto rather than a list, so a batch travels inside
 * that single DTO.
 */
public interface PurchaseOrderReceiptItemService extends BaseService<PurchaseOrderReceiptItemEntity> {

    /**
     * 查询收货单商品行
     */
    List<PurchaseOrderReceiptItemDto> getListByOrderId(Long receiptId);

    /**
     * 新增采购收货的商品项
     */
    Integer save(PurchaseOrderReceiptItemDto req);

    /**
     * 编辑采购的商品项
     * @param req
     */
    Integer update(PurchaseOrderReceiptItemDto req);

    /**
     * 批量编辑采购的商品项
     * @param req
     */
    Integer batchUpdate(PurchaseOrderReceiptItemDto req);

    /**
     * Single delete by id returns a String, as batchDelete does for a list of ids.
     */
    String deleteById(Long req);

    String batchDelete(List<Long> req);

    /**
     * The batch upsert works on entities, while save, update and batchUpdate take DTOs.
     */
    Integer batchInsertOrUpdate(List<PurchaseOrderReceiptItemEntity> req);

    /**
     * Paging reuses PurchaseOrderQuery, the same query type that the receipt service pages with.
     */
    IPage<PurchaseOrderReceiptItemVo> getPage(PurchaseOrderQuery req);

    /**
     * Returns item DTOs for one receipt id, the same return type as getListByOrderId.
     */
    List<PurchaseOrderReceiptItemDto> getAllByReceiptId(Long purchaseReceiptId);
}
