/*
 * Maps create, read, update and delete endpoints for equipment job plan attachments onto
 * EquipmentJobPlanAttachmentService. Each service result is returned as the data of a success
 * response. The list lookup takes the four equipment key fields plus a job code, so attachments
 * are fetched per job of one piece of equipment. No handler catches exceptions, so failures go to
 * the framework's error handling and are not turned into error bodies.
 */
package com.norredex.seacon.backend.pms.controller;

import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.pms.entity.EquipmentJobPlanAttachmentEntity;
import com.norredex.seacon.backend.pms.service.EquipmentJobPlanAttachmentService;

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
@RequestMapping("/equipment-job-plan-attachment")
public class EquipmentJobPlanAttachmentController {

    @Autowired
    private EquipmentJobPlanAttachmentService equipmentJobPlanAttachmentService;

    @GetMapping("/list")
    public ResponseEntity list(
            @RequestParam Long shipId,
            @RequestParam String productCode,
            @RequestParam String model,
            @RequestParam String serialNumber,
            @RequestParam String jobCode){
        // Ship id comes first in both the request parameters and the service call, so nothing is
        // reordered here.
        return ResponseEntity.ok()
                .setData(equipmentJobPlanAttachmentService.getByProductCode(shipId, productCode, model, serialNumber, jobCode));
    }

    @PostMapping
    public ResponseEntity add(@RequestBody EquipmentJobPlanAttachmentEntity entity){
        // The value returned by add becomes the response data unchanged.
        return ResponseEntity.ok()
                .setData(equipmentJobPlanAttachmentService.add(entity));
    }

    @PutMapping
    public ResponseEntity update(@RequestBody EquipmentJobPlanAttachmentEntity entity){
        return ResponseEntity.ok()
                .setData(equipmentJobPlanAttachmentService.update(entity));
    }

    @DeleteMapping
    public ResponseEntity delete(@RequestBody EquipmentJobPlanAttachmentEntity entity){
        // The whole body goes to deleteByUniqueKey. Several other delete handlers in this package
        // pull out the key fields before calling their service.
        return ResponseEntity.ok()
                .setData(equipmentJobPlanAttachmentService.deleteByUniqueKey(entity));
    }

}
