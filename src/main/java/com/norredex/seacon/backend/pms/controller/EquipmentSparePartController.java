/*
 * Serves the spare-part endpoints under equipment-spare-part and passes each request body or query
 * parameter to one of two injected services. List results are wrapped in PageResult or
 * ResponseEntity. Lookups, update and delete go through sparePartService, while adding a part goes
 * through editService. A spare part is identified by ship id, product code, model and part number.
 * The three write endpoints catch any exception and return its message as an error response, so
 * callers see a failure result instead of an exception.
 */
package com.norredex.seacon.backend.pms.controller;

import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.pms.entity.EquipmentSparePartEntity;
import com.norredex.seacon.backend.pms.query.EquipmentSparePartQuery;
import com.norredex.seacon.backend.pms.service.EquipmentEditService;
import com.norredex.seacon.backend.pms.service.EquipmentSparePartService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "equipment-spare-part")
public class EquipmentSparePartController {

    /**
     * Handles every read, the update and the delete in this controller.
     */
    @Autowired
    private EquipmentSparePartService sparePartService;

    /**
     * In this controller it is used only to add spare parts.
     */
    @Autowired
    private EquipmentEditService editService;

    //带设备的备件列表
    @PostMapping(value = "/list")
    public PageResult list(@RequestBody EquipmentSparePartQuery query) {
        // getSparePart(query) is wrapped by PageResult.success, while /query wraps
        // listSparePart(query) in a plain ResponseEntity, so the two endpoints return differently
        // shaped bodies for the same query type.
        return PageResult.success(sparePartService.getSparePart(query));
    }

    //备件列表
    @PostMapping(value = "/query")
    public ResponseEntity query(@RequestBody EquipmentSparePartQuery query) {
        return ResponseEntity.ok().setData(sparePartService.listSparePart(query));
    }

    //command-购买
    @PostMapping(value = "/get-for-purchase")
    public PageResult page(@RequestBody EquipmentSparePartQuery query) {
        return PageResult.success(sparePartService.getForPurchase(query));
    }

    @PostMapping(value = "/get-for-purchase-dropdown")
    public PageResult pageForDrop(@RequestBody EquipmentSparePartQuery query) {
        // Takes the same query as /get-for-purchase but calls getForPurchaseWithEquip, the variant
        // the dropdown uses.
        return PageResult.success(sparePartService.getForPurchaseWithEquip(query));
    }

    //备件详情
    @GetMapping
    public ResponseEntity detail(@RequestParam Long shipId, @RequestParam String productCode, @RequestParam String model,
                                 @RequestParam String partNumber) {
        // All four @RequestParam values are required by default, so Spring rejects a request that
        // omits any of them before this method runs.
        return ResponseEntity.ok().setData(sparePartService.getSparePart(shipId, productCode, model, partNumber));
    }


    //备件添加
    @PostMapping
    public ResponseEntity add(@RequestBody EquipmentSparePartEntity sparePart) {
        try {
            // Adding goes through editService rather than sparePartService, unlike update and
            // delete.
            editService.addSparePart(sparePart);
            return ResponseEntity.ok().setData("save success");
        } catch (Exception e) {
            // Any exception, checked or runtime, becomes an error response carrying only its
            // message, which may be null for exceptions built without one.
            return ResponseEntity.error(e.getMessage());
        }
    }

    //备件编辑
    @PutMapping
    public ResponseEntity update(@RequestBody EquipmentSparePartEntity sparePart) {
        try {
            sparePartService.updateSparePart(sparePart);
            return ResponseEntity.ok().setData("update success");
        } catch (Exception e) {
            return ResponseEntity.error(e.getMessage());
        }
    }

    //备件删除
    @DeleteMapping
    public ResponseEntity delete(@RequestBody EquipmentSparePartEntity sparePart) {
        try {
            // Only the four key fields are read from the body; any other fields sent are ignored.
            sparePartService.deleteSparePart(sparePart.getShipId(), sparePart.getProductCode(), sparePart.getModel(), sparePart.getPartNumber());
            return ResponseEntity.ok().setData("delete success");
        } catch (Exception e) {
            return ResponseEntity.error(e.getMessage());
        }
    }

}
