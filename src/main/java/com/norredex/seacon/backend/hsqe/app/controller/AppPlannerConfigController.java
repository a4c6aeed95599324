/*
 * Supplies the option lists the app uses when working with planners. These are the ships and
 * documents the user may see, task types under a parent for a ship, planner-specific task types,
 * and selectable inspectors. Each handler reads its path values, calls DataPermissionService,
 * AuditTypeService or PlannerInspectorService once, and returns the result as data with ok status.
 */
package com.norredex.seacon.backend.hsqe.app.controller;

import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.hsqe.service.PlannerInspectorService;
import com.norredex.seacon.backend.system.service.AuditTypeService;
import com.norredex.seacon.backend.system.service.DataPermissionService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/app/planner/config")
public class AppPlannerConfigController {

    @Autowired
    private DataPermissionService dataPermissionService;

    @Autowired
    private AuditTypeService auditTypeService;

    @Autowired
    PlannerInspectorService plannerInspectorService;

    /**
     * 公司与船舶数据权限
     *
     * @return
     */
    @GetMapping("ships/options")
    public ResponseEntity getShipsByPermission() {
        // The same literal 1 is passed here, in getDocsByPermission and in AppPlannerController;
        // its meaning is set inside DataPermissionService.
        return ResponseEntity.ok().setData(dataPermissionService.getShipsByPermission(1));
    }

    /**
     * 单据配置权限
     *
     * @return
     */
    @GetMapping("/docs/options")
    public ResponseEntity getDocsByPermission() {
        return ResponseEntity.ok().setData(dataPermissionService.getDocsByPermission(1));
    }

    /**
     * 任务权限接口
     *
     * @param shipId
     * @param parentId
     * @return
     */
    @GetMapping("/audit-types/options/{shipId}/{parentId}")
    public ResponseEntity getAuditTypeByPermission(@PathVariable Long shipId,@PathVariable Long parentId){
        // Both ids come from required path segments, so a request lacking either does not match
        // this mapping.
        return ResponseEntity.ok().setData(auditTypeService.getAuditTypeWithPermission(shipId,parentId));
    }

    /**
     * 获取基于计划的任务类型配置
     *
     * @param shipId   船舶ID
     * @param parentId 父任务类型ID
     * @return 筛选后的任务类型配置
     */
    @GetMapping("/audit-types/planner/options/{shipId}/{parentId}")
    public ResponseEntity getPlannerAuditTypeByPermission(@PathVariable Long shipId,@PathVariable Long parentId){
        // Same inputs as the endpoint above, but the planner-specific service method decides the
        // filtering.
        return ResponseEntity.ok().setData(auditTypeService.getPlannerAuditTypeWithPermission(shipId,parentId));
    }


    /**
     * 检查员的权限接口
     *
     * @param shipId
     * @param auditId
     * @return
     */
    @GetMapping("/inspectors/options/{shipId}/{auditId}")
    public ResponseEntity getInspectors(@PathVariable Long shipId,@PathVariable Long auditId){
        // The argument order differs from the path: the service takes auditId first and shipId
        // second.
        return ResponseEntity.ok().setData(plannerInspectorService.getPlannerUserSelector(auditId,shipId));
    }

}
