/*
 * Exposes HTTP CRUD endpoints for material items attached to a job order. Each method passes its
 * path or body value straight to JobPlanOrderMaterialItemService and wraps the service's return
 * value as the data of an ok ResponseEntity. No method catches exceptions, so a failing service
 * call propagates out of the controller rather than producing an error body.
 */
package com.norredex.seacon.backend.pms.controller;

import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.pms.entity.JobPlanOrderMaterialItemEntity;
import com.norredex.seacon.backend.pms.service.JobPlanOrderMaterialItemService;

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
@RequestMapping("/job-plan-order/job-order-material-item")
public class JobPlanOrderMaterialItemController {

    @Autowired
    private JobPlanOrderMaterialItemService jobPlanOrderMaterialItemService;

    /**
     * Lists items by their owning job order id. The path segment must convert to Long, or Spring
     * rejects the request before the service is called.
     */
    @GetMapping("/{jobOrderId}")
    public ResponseEntity list(@PathVariable Long jobOrderId) {
        return ResponseEntity.ok().setData(jobPlanOrderMaterialItemService.getByJobOrderId(jobOrderId));
    }

    @GetMapping("/detail/{id}")
    public ResponseEntity detail(@PathVariable Long id) {
        return ResponseEntity.ok().setData(jobPlanOrderMaterialItemService.getById(id));
    }

    @PostMapping
    public ResponseEntity add(@RequestBody JobPlanOrderMaterialItemEntity entity) {
        return ResponseEntity.ok().setData(jobPlanOrderMaterialItemService.add(entity));
    }

    @PutMapping
    public ResponseEntity update(@RequestBody JobPlanOrderMaterialItemEntity entity) {
        return ResponseEntity.ok().setData(jobPlanOrderMaterialItemService.update(entity));
    }

    /**
     * Passes the item's own id to delete. The /order route below passes a job order id to
     * deleteByOrderId instead, and that extra literal segment keeps the two DELETE mappings apart.
     */
    @DeleteMapping("/{id}")
    public ResponseEntity delete(@PathVariable Long id) {
        return ResponseEntity.ok().setData(jobPlanOrderMaterialItemService.delete(id));
    }

    @DeleteMapping("/order/{jobOrderId}")
    public ResponseEntity deleteByOrderId(@PathVariable Long jobOrderId) {
        return ResponseEntity.ok().setData(jobPlanOrderMaterialItemService.deleteByOrderId(jobOrderId));
    }

}
