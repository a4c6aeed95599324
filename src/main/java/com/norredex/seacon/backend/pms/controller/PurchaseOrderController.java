/*
 * Serves purchase order receipts and their items. Receipts are paged, fetched, updated and
 * submitted, and are also summarised as a status pie for a set of ships. Items are paged, updated
 * singly or in batch, and deleted either one at a time or by a list of ids. Receipt calls go to
 * PurchaseOrderReceiptService and item calls to PurchaseOrderReceiptItemService, and both page
 * endpoints share PurchaseOrderQuery.
 */
package com.norredex.seacon.backend.pms.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.pms.dto.PurchaseOrderReceiptDto;
import com.norredex.seacon.backend.pms.dto.PurchaseOrderReceiptItemDto;
import com.norredex.seacon.backend.pms.query.PurchaseOrderQuery;
import com.norredex.seacon.backend.pms.service.PurchaseOrderReceiptItemService;
import com.norredex.seacon.backend.pms.service.PurchaseOrderReceiptService;
import com.norredex.seacon.backend.pms.vo.PurchaseOrderReceiptItemVo;
import com.norredex.seacon.backend.pms.vo.PurchaseOrderReceiptVo;

import java.util.List;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/purchase/order")
public class PurchaseOrderController {

    @Autowired
    private PurchaseOrderReceiptService receiptService;

    @Autowired
    private PurchaseOrderReceiptItemService receiptItemService;

    /**
     * Filters are bound from query parameters, and the service's IPage of view objects is wrapped
     * as the PageResult.
     */
    @GetMapping("/receipt/page")
    public PageResult receiptPage(PurchaseOrderQuery queryParams) {
        IPage<PurchaseOrderReceiptVo>  resPage = receiptService.getPage(queryParams);
        return PageResult.success(resPage);
    }

    /**
     * An id that is not numeric fails Spring's Long conversion and never reaches the service.
     */
    @GetMapping("/receipt/{id}")
    public ResponseEntity getReceipt(@PathVariable Long id) {
        return ResponseEntity.ok().setData(receiptService.getById(id));
    }

    @PutMapping("/receipt")
    public ResponseEntity updateReceipt(@RequestBody PurchaseOrderReceiptDto dto) {
        return ResponseEntity.ok().setData(receiptService.update(dto));
    }

    @GetMapping("/receipt/item/page")
    public PageResult receiptItemPage(PurchaseOrderQuery queryParams) {
        IPage<PurchaseOrderReceiptItemVo>  resPage = receiptItemService.getPage(queryParams);
        return PageResult.success(resPage);
    }

    @PutMapping("/receipt/item")
    public ResponseEntity updateReceiptItem(@RequestBody PurchaseOrderReceiptItemDto dto) {
        return ResponseEntity.ok().setData(receiptItemService.update(dto));
    }

    /**
     * Takes the same DTO type as the single-item update; which of its fields drive the batch is
     * decided by receiptItemService.batchUpdate.
     */
    @PutMapping("/receipt/batchUpdateItem")
    public ResponseEntity batchUpdate(@RequestBody PurchaseOrderReceiptItemDto dto) {
        return ResponseEntity.ok().setData(receiptItemService.batchUpdate(dto));
    }

    /**
     * Submission returns an ok response with no data, so a caller learns only success or a thrown
     * error.
     */
    @PutMapping("/receipt/submit/{id}")
    public ResponseEntity submitReceipt(@PathVariable Long id) {
        receiptService.submit(id);
        return ResponseEntity.ok();
    }

    @DeleteMapping("/receipt/item/{id}")
    public ResponseEntity delItem(@PathVariable Long id) {
        return ResponseEntity.ok().setData(receiptItemService.deleteById(id));
    }

    /**
     * Spring matches the literal path /receipt/item/batch ahead of the /receipt/item/{id} pattern,
     * so "batch" is never parsed as an id. The ids may arrive as ids=1,2,3 or as repeated ids
     * parameters.
     */
    @DeleteMapping("/receipt/item/batch")
    public ResponseEntity delItem(@RequestParam("ids") List<Long> ids) {
        return ResponseEntity.ok().setData(receiptItemService.batchDelete(ids));
    }

    /**
     * Binding into a Set drops repeated ship ids, so shipIds=3,3,5 reaches the service as {3, 5}.
     */
    @GetMapping("/receipt/statusPie")
    public ResponseEntity getReceiptStatusPie(@RequestParam("shipIds") Set<Long> shipIds) {
        return ResponseEntity.ok().setData(receiptService.getStatusPie(shipIds));
    }
}
