/*
 * Handles forms linked to equipment job plans through a paged query, a plain list query, batch
 * add, update and delete, all by forwarding to EquipmentJobPlanSMSFormService. page and list bind
 * the same query class from request parameters and differ only in calling queryPage or queryList.
 * No handler catches exceptions.
 */
package com.norredex.seacon.backend.pms.controller;

import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.pms.dto.EquipmentJobPlanSMSFormDto;
import com.norredex.seacon.backend.pms.entity.EquipmentJobPlanSMSFormEntity;
import com.norredex.seacon.backend.pms.query.EquipmentJobPlanSMSFormQuery;
import com.norredex.seacon.backend.pms.service.EquipmentJobPlanSMSFormService;
import com.norredex.seacon.backend.pms.vo.EquipmentJobPlanSMSFormVo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 维修保养单
 *
 */
@RestController
@RequestMapping("/equipment-job-plan-sms-form")
public class EquipmentJobPlanSMSFormController {

  @Autowired
  private EquipmentJobPlanSMSFormService jobPlanSMSFormService;

  @GetMapping("/page")
  public PageResult<EquipmentJobPlanSMSFormVo> page(EquipmentJobPlanSMSFormQuery queryParams) {
            // Paged results are wrapped in PageResult.success, while the list endpoint below
            // returns a ResponseEntity.
            return PageResult.success(jobPlanSMSFormService.queryPage(queryParams));
      }



    @GetMapping("/list")
    public ResponseEntity list(EquipmentJobPlanSMSFormQuery queryParams) {
        return ResponseEntity.ok()
                .setData(jobPlanSMSFormService.queryList(queryParams));
    }

    @PostMapping("/batch/add")
    public ResponseEntity batchAdd(@RequestBody EquipmentJobPlanSMSFormDto dto) {
        // The batch payload is one DTO object, not a list of entities.
        return ResponseEntity.ok()
                .setData(jobPlanSMSFormService.batchAdd(dto));
    }

    @PutMapping
    public ResponseEntity update(@RequestBody EquipmentJobPlanSMSFormEntity entity){
        // Update hands the entity to the service unchanged.
        return ResponseEntity.ok()
                .setData(jobPlanSMSFormService.update(entity));
    }

    @DeleteMapping
    public ResponseEntity delete(@RequestBody EquipmentJobPlanSMSFormEntity entity){
        // The ship id is turned into a String before the service call. If getShipId returns a null
        // object, String.valueOf gives the text "null" and does not throw. The six values passed,
        // ending with smsCode, form the key for the delete.
        return ResponseEntity.ok()
                .setData(jobPlanSMSFormService.deleteByUniqueKey(String.valueOf(entity.getShipId()),
                        entity.getProductCode(), entity.getModel(), entity.getSerialNumber(),
                        entity.getJobCode(), entity.getSmsCode()));
    }
}
