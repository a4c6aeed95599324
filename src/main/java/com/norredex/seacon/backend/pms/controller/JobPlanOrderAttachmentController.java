/*
 * Serves attachment endpoints for job plan orders under /job-plan-order/attachment: list by order
 * id, add, and delete by attachment id. Each forwards to jobPlanOrderAttachmentService and returns
 * the service result as data.
 */
package com.norredex.seacon.backend.pms.controller;

import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.pms.entity.JobPlanOrderAttachmentEntity;
import com.norredex.seacon.backend.pms.service.JobPlanOrderAttachmentService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/job-plan-order/attachment")
public class JobPlanOrderAttachmentController {

    @Autowired
    private JobPlanOrderAttachmentService jobPlanOrderAttachmentService;

    /**
     * The path variable name jobPlanOderId must match the method parameter name exactly for Spring
     * to bind it.
     */
    @GetMapping(value = "/{jobPlanOderId}")
    public ResponseEntity getListByJobPlanOderId(@PathVariable Long jobPlanOderId) {
        return ResponseEntity.ok().setData(jobPlanOrderAttachmentService.getListByJobPlanOderId(jobPlanOderId));
    }

    @PostMapping
    public ResponseEntity add(@RequestBody JobPlanOrderAttachmentEntity entity) {
        return ResponseEntity.ok().setData(jobPlanOrderAttachmentService.add(entity));
    }

    @DeleteMapping(value = "/{id}")
    public ResponseEntity delete(@PathVariable Long id) {
        // The id is the attachment's own id, not the job plan order id used by the GET endpoint.
        return ResponseEntity.ok().setData(jobPlanOrderAttachmentService.deleteById(id));
    }
}
