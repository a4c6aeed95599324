/*
 * Serves job plans attached to a piece of equipment: a paged query, a lookup by the equipment key
 * plus job code, and add, update, delete and batch save. Every handler forwards to
 * EquipmentJobPlanService and wraps the return value. Paged results go in PageResult and
 * everything else in ResponseEntity. No handler catches exceptions.
 */
package com.norredex.seacon.backend.pms.controller;

import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.pms.dto.EquipJobPlanEditDto;
import com.norredex.seacon.backend.pms.entity.EquipmentJobPlanEntity;
import com.norredex.seacon.backend.pms.query.EquipmentJobPlanQuery;
import com.norredex.seacon.backend.pms.service.EquipmentJobPlanService;
import com.norredex.seacon.backend.pms.vo.EquipmentJobPlanVo;

import java.util.List;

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
@RequestMapping("/equipment-job-plan")
public class EquipmentJobPlanController {

    @Autowired
    private EquipmentJobPlanService equipmentJobPlanService;



    @GetMapping("/page")
    public PageResult<EquipmentJobPlanVo> page(EquipmentJobPlanQuery query){
        return PageResult.success(equipmentJobPlanService.queryPage(query));
    }

    @GetMapping("/detail")
    public ResponseEntity getByUnique(
            @RequestParam Long shipId,
            @RequestParam String productCode,
            @RequestParam String model,
            @RequestParam String serialNumber,
            @RequestParam String jobCode){
        // All five parameters are required and are passed in the same order as they are declared.
        return ResponseEntity.ok()
                .setData(equipmentJobPlanService.getByUniqueKey(shipId, productCode, model, serialNumber, jobCode));
    }

    @PostMapping
    public ResponseEntity add(@RequestBody EquipmentJobPlanEntity entity){
        return ResponseEntity.ok()
                .setData(equipmentJobPlanService.add(entity));
    }

    @PutMapping
    public ResponseEntity update(@RequestBody EquipJobPlanEditDto entity){
        // Updates take EquipJobPlanEditDto, not the entity used by add and delete, and go through
        // updateAndChangeState.
        return ResponseEntity.ok()
                .setData(equipmentJobPlanService.updateAndChangeState(entity));
    }

    @DeleteMapping
    public ResponseEntity delete(@RequestBody EquipmentJobPlanEntity entity){
        // The second key part is read from getEquipmentCode, while the detail lookup receives it
        // as productCode. A delete body must therefore fill equipmentCode for the intended record
        // to match.
        return ResponseEntity.ok()
                .setData(equipmentJobPlanService.delete(entity.getShipId(), entity.getEquipmentCode(),
                        entity.getModel(), entity.getSerialNumber(), entity.getJobCode()));
    }

    @PostMapping("/batch-add-or-update")
    public ResponseEntity batchAddOrUpdate(@RequestBody List<EquipmentJobPlanEntity> entities){
        // The whole list goes to saveOrUpdateBatch in one call, so new and existing plans can be
        // mixed in one request. The service's return value becomes the response data.
        return ResponseEntity.ok()
                .setData(equipmentJobPlanService.saveOrUpdateBatch(entities));
    }

}
