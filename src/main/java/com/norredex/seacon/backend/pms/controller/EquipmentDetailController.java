/*
 * Exposes HTTP endpoints for equipment detail records, which these handlers identify by product
 * code, model, ship id and serial number. Lookups and inserts go to EquipmentDetailService, while
 * update, delete and copy go to EquipmentEditService. The controller holds no state beyond these
 * two injected services. The first seven handlers catch any exception and return its message
 * through ResponseEntity.error. The last four return the service result directly and let
 * exceptions leave the method.
 */
package com.norredex.seacon.backend.pms.controller;

import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.pms.dto.EquipmentDetailUpdateDto;
import com.norredex.seacon.backend.pms.entity.EquipmentDetailEntity;
import com.norredex.seacon.backend.pms.service.EquipmentDetailService;
import com.norredex.seacon.backend.pms.service.EquipmentEditService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/equipment-detail")
public class EquipmentDetailController {

    /**
     * Handles the read endpoints and both insert endpoints.
     */
    @Autowired
    private EquipmentDetailService equipmentDetailService;
    /**
     * Handles the write paths that change existing records: update, delete and copy.
     */
    @Autowired
    private EquipmentEditService equipmentEditService;

    /**
     * All four query parameters are required by default, so Spring rejects a request that lacks
     * any of them before this method runs.
     */
    @GetMapping("/detail")
    public ResponseEntity getOneByUniqueKey(
            @RequestParam String productCode,
            @RequestParam String model,
            @RequestParam Long shipId,
            @RequestParam String serialNumber){
        try {
            return ResponseEntity.ok()
                    .setData(equipmentDetailService.getOneByUniqueKey(productCode, model, shipId, serialNumber));
        }catch (Exception e){
            // Any exception from the service becomes an error body that holds only its message.
            // getMessage() can be null for an exception created without one.
            return ResponseEntity.error(e.getMessage());
        }
    }

    @GetMapping("/children")
    public ResponseEntity list(
            @RequestParam String parentCode,
            @RequestParam String model,
            @RequestParam Long shipId,
            @RequestParam String serialNumber){
        try {
            // The service takes ship id first, so the request values are reordered here.
            // parentCode takes the position that productCode has in the detail lookup.
            return ResponseEntity.ok()
                    .setData(equipmentDetailService.getByParent(shipId, parentCode, model, serialNumber));
        }catch (Exception e){
            return ResponseEntity.error(e.getMessage());
        }
    }

    @PostMapping
    public ResponseEntity insert(@RequestBody EquipmentDetailEntity entity){
        try {
            // addAndSetState returns nothing here, so the success body carries no data.
            equipmentDetailService.addAndSetState(entity);
            return ResponseEntity.ok();
        }catch (Exception e){
            return ResponseEntity.error(e.getMessage());
        }
    }

    @PostMapping("/batch-add")
    public ResponseEntity batchInsert(@RequestBody List<EquipmentDetailEntity> list){
        try {
            // The whole list goes to the service in one call, and any exception from the batch
            // produces a single error response for the entire list.
            equipmentDetailService.batchInsertAndSetState(list);
            return ResponseEntity.ok();
        }catch (Exception e){
            return ResponseEntity.error(e.getMessage());
        }
    }

    @PutMapping
    public ResponseEntity update(@RequestBody EquipmentDetailUpdateDto entity){
        try {
            // The update payload is a dedicated DTO, not the entity type that insert and delete
            // take.
            equipmentEditService.updateAndSetState(entity);
            return ResponseEntity.ok();
        }catch (Exception e){
            return ResponseEntity.error(e.getMessage());
        }
    }
    @DeleteMapping
    public ResponseEntity delete(@RequestBody EquipmentDetailEntity entity){
        // Only the four key fields of the body are read, and every other field sent with the
        // delete request is ignored.
        try {
            // 删除 详情表记录
            equipmentEditService.deleteByProductCodeAndSetState(entity.getProductCode(), entity.getModel(),
                    entity.getShipId(), entity.getSerialNumber());
            return ResponseEntity.ok();
        }catch (Exception e){
            return ResponseEntity.error(e.getMessage());
        }
    }

    /**
     * This overload shares the Java name list with the children endpoint. Spring routes by path,
     * and here ship id and product code come from two path segments.
     */
    @GetMapping("/{shipId}/{productCode}/options")
    public ResponseEntity list(@PathVariable Long shipId,
                               @PathVariable String productCode){
        try {
            return ResponseEntity.ok()
                    .setData(equipmentDetailService.getByParentCode(shipId, productCode));
        }catch (Exception e){
            return ResponseEntity.error(e.getMessage());
        }
    }

    /**
     * 复制设备
     * @param entity
     * @return
     */
    @PostMapping("/copy/{quantity}")
    public ResponseEntity copy(@RequestBody EquipmentDetailEntity entity,
                               @PathVariable Integer quantity){
        // The quantity path variable is passed straight through. The last two arguments are fixed
        // to true and null for every copy request made through this endpoint.
        try {
            return ResponseEntity.ok()
                    .setData(equipmentEditService.copyEquipment(
                            entity.getShipId(),
                            entity.getProductCode(),
                            entity.getModel(),
                            entity.getSerialNumber(), quantity,
                            true,
                            null
                            ));
        }catch (Exception e){
            return ResponseEntity.error(e.getMessage());
        }
    }

    @GetMapping("/list-by-name")
    public ResponseEntity getByProductName(@RequestParam Long shipId,
                             @RequestParam String productName){
        // This handler has no try/catch, so an exception propagates to Spring's error handling
        // instead of becoming ResponseEntity.error.
        return ResponseEntity.ok()
                .setData(equipmentDetailService.getByLikeProductName(shipId, productName));
    }

    /**
     * This handler has the same Java name as the previous one. The extra code parameter sends it
     * to getByNameAndParentCode instead of the name-only search.
     */
    @GetMapping("/list-by-name-code")
    public ResponseEntity getByProductName(@RequestParam Long shipId,
                                           @RequestParam String productName,
                                           @RequestParam String code){
        return ResponseEntity.ok()
                .setData(equipmentDetailService.getByNameAndParentCode(shipId, productName, code));
    }

    @GetMapping("/parent-branch")
    public ResponseEntity getParentBranch(@RequestParam Long shipId,
                                          @RequestParam String productCode,
                                          @RequestParam String model,
                                          @RequestParam String serialNumber){
        // Request values are reordered so that ship id comes first, as getParentBranchList
        // expects.
        return ResponseEntity.ok()
                .setData(equipmentDetailService.getParentBranchList(shipId, productCode, model, serialNumber));
    }

    /**
     * 通过id查询设备
     * @param id
     * @return
     */
    @GetMapping("/get-by-id/{id}")
    public ResponseEntity getById(@PathVariable Long id){
        // Looks the record up by its numeric id instead of the four-part key used elsewhere in
        // this controller.
        return ResponseEntity.ok()
                .setData(equipmentDetailService.getByEquipmentId(id));
    }
}
