/*
 * Provides the spare part equivalent of the material item inventory endpoints: listing inventory
 * for a ship, item and job plan order spare part; one combined add-or-update POST; and delete by
 * id. Each delegates to JobPlanOrderSparePartInventoryService.
 */
package com.norredex.seacon.backend.pms.controller;

import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.pms.entity.JobPlanOrderSparePartInventoryEntity;
import com.norredex.seacon.backend.pms.service.JobPlanOrderSparePartInventoryService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/job-plan-order/spare-part/inventory")
public class JobPlanOrderSparePartInventoryController {


    @Autowired
    private JobPlanOrderSparePartInventoryService jobPlanOrderSparePartInventoryService;

    /**
     * Path order is shipId, itemId, then the job plan order spare part id, and the arguments reach
     * listByJobPlanOrderSparePart in that same order.
     */
    @GetMapping("/list/{shipId}/{itemId}/{jobPlanOrderSparePartId}")
    public ResponseEntity getBySparePartId(@PathVariable Long shipId, @PathVariable Long itemId, @PathVariable Long jobPlanOrderSparePartId) {
        return ResponseEntity.ok().setData(jobPlanOrderSparePartInventoryService.listByJobPlanOrderSparePart(shipId, itemId, jobPlanOrderSparePartId));
    }

    /**
     * There is no separate PUT; addOrUpdate in the service decides whether the body creates or
     * updates a record.
     */
    @PostMapping
    public ResponseEntity addOrUpdate(@RequestBody JobPlanOrderSparePartInventoryEntity entity) {
        return ResponseEntity.ok().setData(jobPlanOrderSparePartInventoryService.addOrUpdate(entity));
    }

    @DeleteMapping("/{id}")
    public ResponseEntity delete(@PathVariable Long id) {
        return ResponseEntity.ok().setData(jobPlanOrderSparePartInventoryService.deleteById(id));
    }



}
