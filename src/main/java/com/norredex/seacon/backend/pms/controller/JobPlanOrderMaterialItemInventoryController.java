/*
 * Serves inventory records linked to a job order material item through three endpoints. Each
 * delegates to JobPlanOrderMaterialItemInventoryService and returns its result as ok data.
 */
package com.norredex.seacon.backend.pms.controller;

import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.pms.entity.JobPlanOrderMaterialItemInventoryEntity;
import com.norredex.seacon.backend.pms.service.JobPlanOrderMaterialItemInventoryService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/job-plan-order/job-order-material-item/inventory")
public class JobPlanOrderMaterialItemInventoryController {

    @Autowired
    private JobPlanOrderMaterialItemInventoryService jobPlanOrderMaterialItemInventoryService;

    /**
     * All three ids are required path segments, passed on in the order shipId, itemId,
     * jobPlanOrderMaterialItemId. Because all are Long, swapped segments in a client URL still
     * bind and simply query with the wrong ids.
     */
    @GetMapping("/list/{shipId}/{itemId}/{jobPlanOrderMaterialItemId}")
    public ResponseEntity list(@PathVariable Long shipId, @PathVariable Long itemId, @PathVariable Long jobPlanOrderMaterialItemId) {
        return ResponseEntity.ok().setData(jobPlanOrderMaterialItemInventoryService.listByMaterial(shipId, itemId ,jobPlanOrderMaterialItemId));
    }

    /**
     * A single POST serves both create and update, so addOrUpdate in the service decides which
     * applies; this controller has no PUT mapping.
     */
    @PostMapping
    public ResponseEntity saveOrUpdate(@RequestBody JobPlanOrderMaterialItemInventoryEntity entity) {
        return ResponseEntity.ok().setData(jobPlanOrderMaterialItemInventoryService.addOrUpdate(entity));
    }

    @DeleteMapping("/{id}")
    public ResponseEntity delete(@PathVariable Long id) {
        return ResponseEntity.ok().setData(jobPlanOrderMaterialItemInventoryService.deleteById(id));
    }

}
