/*
 * Provides list, add, update and delete endpoints for SMS form records tied to a job plan order.
 * Each request is forwarded unchanged to JobPlanOrderSMSFormService, and its return value is
 * wrapped in an ok ResponseEntity.
 */
package com.norredex.seacon.backend.pms.controller;

import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.pms.entity.JobPlanOrderSMSFormEntity;
import com.norredex.seacon.backend.pms.service.JobPlanOrderSMSFormService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/job-plan-order/sms-form")
public class JobPlanOrderSMSFormController {

    @Autowired
    private JobPlanOrderSMSFormService jobPlanOrderSMSFormService;

    /**
     * The path variable here is a job plan order id, whereas DELETE /{id} below takes a form
     * record id. Both routes share the /{...} shape and are told apart only by HTTP method.
     */
    @GetMapping("/{jobPlanOrderId}")
    public ResponseEntity getListByJobPlanOrderId(@PathVariable Long jobPlanOrderId) {
        return ResponseEntity.ok().setData(jobPlanOrderSMSFormService.getListByJobPlanOrderId(jobPlanOrderId));
    }

    @PostMapping
    public ResponseEntity add(@RequestBody JobPlanOrderSMSFormEntity entity) {
        return ResponseEntity.ok().setData(jobPlanOrderSMSFormService.add(entity));
    }

    /**
     * The path carries no id, so whatever identifies the record to change travels inside the body
     * and is left to the service to use.
     */
    @PutMapping
    public ResponseEntity update(@RequestBody JobPlanOrderSMSFormEntity entity) {
        return ResponseEntity.ok().setData(jobPlanOrderSMSFormService.update(entity));
    }

    @DeleteMapping("/{id}")
    public ResponseEntity delete(@PathVariable Long id) {
        return ResponseEntity.ok().setData(jobPlanOrderSMSFormService.delete(id));
    }

}
