/*
 * Supplies option lists for the plan-configuration screens: ships and documents come from
 * DataPermissionService, audit types from AuditTypeService and inspectors from
 * PlannerInspectorService. Each result is returned as the data of an ok ResponseEntity. Every
 * endpoint is a read with no request body, and the ids it needs come from the path.
 */
package com.norredex.seacon.backend.hsqe.controller;

import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.hsqe.service.PlannerInspectorService;
import com.norredex.seacon.backend.system.service.AuditTypeService;
import com.norredex.seacon.backend.system.service.DataPermissionService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 巡视计划配置相关api 前端控制器
 * </p>
 * */
@RestController
@RequestMapping("/planner/config")
public class PlannerConfigController {

    @Autowired
    private DataPermissionService dataPermissionService;
    @Autowired
    private AuditTypeService auditTypeService;
    @Autowired
    PlannerInspectorService plannerInspectorService;

    /**
     * 获取计划配置的船舶选择项
     * @return
     */
    @GetMapping("ships/options")
    public ResponseEntity getShipsByPermission() {
        // Ships and documents are both fetched with the same literal argument 1, so these two
        // lists differ only in which service method builds them.
        return ResponseEntity.ok().setData(dataPermissionService.getShipsByPermission(1));
    }

    /**
     * 获取计划配置的文档选择项
     * @return
     */
    @GetMapping("/docs/options")
    public ResponseEntity getDocsByPermission() {
        return ResponseEntity.ok().setData(dataPermissionService.getDocsByPermission(1));
    }

    /**
     * 获取计划配置的审计类型选择项
     * @return
     */
    @GetMapping("/audit-types/options/{shipId}/{parentId}")
    public ResponseEntity getAuditTypeByPermission(@PathVariable Long shipId, @PathVariable Long parentId) {
        // This route and the planner route below take the same shipId and parentId path values and
        // differ only in the service method they call. Both path segments are required.
        return ResponseEntity.ok().setData(auditTypeService.getAuditTypeWithPermission(shipId, parentId));
    }

    /**
     * 获取审计计划表格中的审计类型选择项
     * @param shipId
     * @param parentId
     * @return
     */
    @GetMapping("/audit-types/planner/options/{shipId}/{parentId}")
    public ResponseEntity getPlannerAuditTypeByPermission(@PathVariable Long shipId, @PathVariable Long parentId) {
        return ResponseEntity.ok().setData(auditTypeService.getPlannerAuditTypeWithPermission(shipId, parentId));
    }

    /**
     * 获取计划配置的检查员选择项
     * @param shipId
     * @param auditId
     * @return
     */
    @GetMapping("/inspectors/options/{shipId}/{auditId}")
    public ResponseEntity getInspectors(@PathVariable Long shipId, @PathVariable Long auditId) {
        // The service takes auditId first and shipId second, the reverse of their order in the
        // path, so swapping either side would silently mix the ids.
        return ResponseEntity.ok().setData(plannerInspectorService.getPlannerUserSelector(auditId, shipId));
    }

}
