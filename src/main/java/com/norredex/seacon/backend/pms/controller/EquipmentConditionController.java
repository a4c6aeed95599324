/*
 * CRUD endpoints under /equipment-condition that delegate to EquipmentConditionService. Paging
 * uses POST with the query in the body. Add and update send the whole entity. Delete also reads a
 * JSON body, but passes only the ship id, product code, model, serial number and id to the
 * service. Each service result is returned unchanged inside ResponseEntity or PageResult.
 */
package com.norredex.seacon.backend.pms.controller;

import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.pms.entity.EquipmentConditionEntity;
import com.norredex.seacon.backend.pms.query.EquipmentConditionQuery;
import com.norredex.seacon.backend.pms.service.EquipmentConditionService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/equipment-condition")
public class EquipmentConditionController {

    @Autowired
    private EquipmentConditionService conditionService;

    @PostMapping("/page")
    public PageResult page(@RequestBody EquipmentConditionQuery query) {
        return PageResult.success(conditionService.getConditionPage(query));
    }

    @PostMapping
    public ResponseEntity add(@RequestBody EquipmentConditionEntity entity) {
        return ResponseEntity.ok().setData(conditionService.add(entity));
    }

    @PutMapping
    public ResponseEntity update(@RequestBody EquipmentConditionEntity entity) {
        return ResponseEntity.ok().setData(conditionService.update(entity));
    }

    @DeleteMapping
    public ResponseEntity delete(@RequestBody EquipmentConditionEntity entity) {
        // Only these five fields of the body are used. Any other properties sent with the entity
        // are ignored by this call.
        return ResponseEntity.ok().setData(conditionService.delete(entity.getShipId(), entity.getProductCode(), entity.getModel(), entity.getSerialNumber(), entity.getId()));
    }

}
