/*
 * Offers read-only, app-facing endpoints for job plan order spare parts. It shares
 * JobPlanOrderSparePartService with the web controller but calls the app-specific lookup.
 */
package com.norredex.seacon.backend.pms.controller;

import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.pms.service.JobPlanOrderSparePartService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/app/job-plan-order/spare-part")
public class JobPlanOrderSparePartAppController {

    @Autowired
    private JobPlanOrderSparePartService jobPlanOrderSparePartService;

    /**
     * Spring requires the Lang header by default, so a request without it is rejected before
     * reaching the service. The header value is passed along with the order id.
     */
    @GetMapping("/{jobPlanOrderId}")
    public ResponseEntity getJobPlanOrderSparePartByJobPlanOrderId(@PathVariable Long jobPlanOrderId, @RequestHeader(value = "Lang") String language) {
        return ResponseEntity.ok().setData(jobPlanOrderSparePartService.getJobOrderSparePartApp(jobPlanOrderId, language));
    }

    /**
     * Takes no parameters at all, so any scoping of the returned ships is left to the service.
     */
    @GetMapping("/roles")
    public ResponseEntity getShipsByUserRole() {
        return ResponseEntity.ok().setData(jobPlanOrderSparePartService.getShipsByUserRole());
    }

}
