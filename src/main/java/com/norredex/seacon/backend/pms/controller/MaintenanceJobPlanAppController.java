/*
 * Serves the app's maintenance job plan views from EquipmentJobPlanService: a paged list and a
 * single plan, both given the Lang header value, plus totals for the same query type.
 */
package com.norredex.seacon.backend.pms.controller;

import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.pms.query.MaintenanceJobPlanQuery;
import com.norredex.seacon.backend.pms.service.EquipmentJobPlanService;
import com.norredex.seacon.backend.pms.vo.MaintenanceJobPlanAppCountVo;
import com.norredex.seacon.backend.pms.vo.MaintenanceJobPlanAppVo;
import com.norredex.seacon.backend.pms.vo.MaintenanceJobPlanPageAppVo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/app/maintenance-job-plan")
public class MaintenanceJobPlanAppController {

    @Autowired
    private EquipmentJobPlanService equipmentJobPlanService;

    /**
     * The query is bound from request parameters, while the language comes from the required Lang
     * header. A request lacking that header fails before the service call.
     */
    @GetMapping("/page")
    public PageResult<MaintenanceJobPlanPageAppVo> page(MaintenanceJobPlanQuery query, @RequestHeader(value = "Lang") String language) {
        return PageResult.success(equipmentJobPlanService.queryMaintenanceAppPage(query, language));
    }

    @GetMapping("/{planId}")
    public ResponseEntity getByPlanId(@PathVariable Long planId, @RequestHeader(value = "Lang") String language) {
        MaintenanceJobPlanAppVo vo = equipmentJobPlanService.queryAppByPlanId(planId, language);
        return ResponseEntity.ok().setData(vo);
    }

    /**
     * Takes no Lang header, so the totals depend on the query alone and a missing header does not
     * stop this request.
     */
    @GetMapping("/totalCount")
    public ResponseEntity totalCount(MaintenanceJobPlanQuery query) {
        MaintenanceJobPlanAppCountVo vo = equipmentJobPlanService.queryTotalAppCount(query);
        return ResponseEntity.ok().setData(vo);
    }
}
