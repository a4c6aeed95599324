/*
 * Exposes the procedures of one equipment job: a list by the equipment key plus job code, add,
 * update, delete and a batch call to updateNum. Each handler forwards to
 * EquipmentJobPlanProcedureService and returns the result as the data of a success response. No
 * handler catches exceptions.
 */
package com.norredex.seacon.backend.pms.controller;

import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.pms.entity.EquipmentJobPlanProcedureEntity;
import com.norredex.seacon.backend.pms.service.EquipmentJobPlanProcedureService;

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
@RequestMapping("/equipment-job-plan-procedure")
public class EquipmentJobPlanProcedureController {

    @Autowired
    private EquipmentJobPlanProcedureService equipmentJobPlanProcedureService;

    @GetMapping
    public ResponseEntity list(
            @RequestParam Long shipId,
            @RequestParam String productCode,
            @RequestParam String model,
            @RequestParam String serialNumber,
            @RequestParam String jobCode){
        // The five request parameters identify one job plan and reach the service in the same
        // order as they are declared.
        return ResponseEntity.ok()
                .setData(equipmentJobPlanProcedureService.listByJobPlanId(shipId, productCode, model, serialNumber, jobCode));
    }

    @PostMapping
    public ResponseEntity add(@RequestBody EquipmentJobPlanProcedureEntity entity){
        // Add and update pass the body entity unchanged and return the service result as data.
        return ResponseEntity.ok()
                .setData(equipmentJobPlanProcedureService.add(entity));
    }
    @PutMapping
    public ResponseEntity update(@RequestBody EquipmentJobPlanProcedureEntity entity){
        return ResponseEntity.ok()
                .setData(equipmentJobPlanProcedureService.update(entity));
    }

    @DeleteMapping
    public ResponseEntity delete(@RequestBody EquipmentJobPlanProcedureEntity entity){
        // Besides the five job plan key fields, delete also passes the procedure's own id. The
        // body must therefore carry both the owning job plan's key and that id.
        return ResponseEntity.ok()
                .setData(equipmentJobPlanProcedureService.delete(entity.getShipId(), entity.getProductCode(),
                entity.getModel(), entity.getSerialNumber(), entity.getJobCode(), entity.getId()));
    }

    @PutMapping("/update-num")
    public ResponseEntity updateNum(@RequestBody List<EquipmentJobPlanProcedureEntity> entity){
        // The whole list from the body goes to the service in one call, and the service's result
        // is returned as data.
        return ResponseEntity.ok()
                .setData(equipmentJobPlanProcedureService.updateNum(entity));
    }

}
