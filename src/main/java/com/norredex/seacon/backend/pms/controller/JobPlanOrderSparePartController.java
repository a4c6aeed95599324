/*
 * Handles web-side management of spare parts on a job plan order: list by order, the /last lookup
 * by order, a single record by id, add, update and two delete variants. All of these delegate to
 * JobPlanOrderSparePartService and return its result as ok data. It also hands out identifiers
 * from the shared IdGenerator without touching the service.
 */
package com.norredex.seacon.backend.pms.controller;

import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.common.mybatis.config.IdGenerator;
import com.norredex.seacon.backend.pms.entity.JobPlanOrderSparePartEntity;
import com.norredex.seacon.backend.pms.service.JobPlanOrderSparePartService;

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
@RequestMapping("/job-plan-order/spare-part")
public class JobPlanOrderSparePartController {

    @Autowired
    private JobPlanOrderSparePartService jobPlanOrderSparePartService;

    @GetMapping("/{jobPlanOrderId}")
    public ResponseEntity getJobPlanOrderSparePartByJobPlanOrderId(@PathVariable Long jobPlanOrderId) {
        return ResponseEntity.ok().setData(jobPlanOrderSparePartService.getJobOrderSparePart(jobPlanOrderId));
    }

    /**
     * Takes the same order id as the list route above but calls getLastJobOrderSparePart. The
     * literal /last segment keeps it from clashing with /{jobPlanOrderId}.
     */
    @GetMapping("/last/{jobPlanOrderId}")
    public ResponseEntity getLastJobPlanOrderSparePartByJobPlanOrderId(@PathVariable Long jobPlanOrderId) {
        return ResponseEntity.ok().setData(jobPlanOrderSparePartService.getLastJobOrderSparePart(jobPlanOrderId));
    }

    @GetMapping("/detail/{id}")
    public ResponseEntity getJobPlanOrderSparePart(@PathVariable Long id) {
        return ResponseEntity.ok().setData(jobPlanOrderSparePartService.getById(id));
    }

    @PostMapping
    public ResponseEntity add(@RequestBody JobPlanOrderSparePartEntity entity) {
        return ResponseEntity.ok().setData(jobPlanOrderSparePartService.add(entity));
    }

    @PutMapping
    public ResponseEntity update(@RequestBody JobPlanOrderSparePartEntity entity) {
        return ResponseEntity.ok().setData(jobPlanOrderSparePartService.update(entity));
    }

    @DeleteMapping("/{id}")
    public ResponseEntity delete(@PathVariable Long id) {
        return ResponseEntity.ok().setData(jobPlanOrderSparePartService.delete(id));
    }

    /**
     * Unlike DELETE /{id}, this passes a job order id rather than a spare part id to the service.
     */
    @DeleteMapping("/order/{jobOrderId}")
    public ResponseEntity deleteByOrderId(@PathVariable Long jobOrderId) {
        return ResponseEntity.ok().setData(jobPlanOrderSparePartService.deleteByOrderId(jobOrderId));
    }

    /**
     * Returns the next value from the IdGenerator singleton. Nothing is saved and the service is
     * not involved, so repeated calls just consume further ids.
     */
    @GetMapping("/get-id")
    public ResponseEntity getId() {
        return ResponseEntity.ok().setData(IdGenerator.getInstance().nextId());
    }


}
