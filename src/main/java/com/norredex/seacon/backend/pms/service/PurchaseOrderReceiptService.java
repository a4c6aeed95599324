/*
 * Declares purchase receipts: reading one with its items, save, update, delete, paging of drafts,
 * submission by id, pushing a receipt into inventory, and a status pie chart over a set of
 * warehouse ids. submit takes only the receipt id, while pushInventory takes the full
 * PurchaseOrderReceiptDto. Both return void, so neither reports a result to the caller.
 */
package com.norredex.seacon.backend.pms.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.pms.dto.PurchaseOrderReceiptDto;
import com.norredex.seacon.backend.pms.entity.PurchaseOrderReceiptEntity;
import com.norredex.seacon.backend.pms.query.PurchaseOrderQuery;
import com.norredex.seacon.backend.pms.vo.PieChartDataVo;
import com.norredex.seacon.backend.pms.vo.PurchaseOrderReceiptVo;

import java.util.List;
import java.util.Set;

/**
 * 收货单
 */
public interface PurchaseOrderReceiptService extends BaseService<PurchaseOrderReceiptEntity> {

    /**
     * 根据id获取下面所有的商品项
     */
    PurchaseOrderReceiptVo getById(Long receipeId);

    /**
     * 保存采购收货
     */
    Integer save(PurchaseOrderReceiptDto req);

    /**
     * Takes the same PurchaseOrderReceiptDto as save and, like save, returns an Integer.
     */
    Integer update(PurchaseOrderReceiptDto req);



    /**
     * 根据id删除
     * @param receiptId
     */
    String deleteById(Long receiptId);

    /**
     * 获取所有的收货单草稿
     */
    IPage<PurchaseOrderReceiptVo> getPage(PurchaseOrderQuery req);

    /**
     * 提交收货
     * @param req
     */
    void submit(Long req);

    /**
     * 推送进入库存
     * @param req
     */
    void pushInventory(PurchaseOrderReceiptDto req);

    /**
     * 获取收货状态饼图统计
     * @param ids 仓库ID集合
     */
    List<PieChartDataVo> getStatusPie(Set<Long> ids);
}
