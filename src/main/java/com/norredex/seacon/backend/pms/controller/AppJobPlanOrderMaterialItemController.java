/*
 * Serves, under /app/job-plan-order/job-order-material-item, the material items of one job order,
 * looked up by the id taken from the path.
 */
package com.norredex.seacon.backend.pms.controller;

import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.pms.service.JobPlanOrderMaterialItemService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/app/job-plan-order/job-order-material-item")
public class AppJobPlanOrderMaterialItemController {

  @Autowired
  private JobPlanOrderMaterialItemService jobPlanOrderMaterialItemService;

  @GetMapping("/{jobOrderId}")
  public ResponseEntity list(@PathVariable Long jobOrderId) {
    // The service result goes into the response data as it is; the id is not checked here, so an
    // unknown id yields whatever getByJobOrderId returns.
    return ResponseEntity.ok()
                         .setData(jobPlanOrderMaterialItemService.getByJobOrderId(jobOrderId));
  }

}
