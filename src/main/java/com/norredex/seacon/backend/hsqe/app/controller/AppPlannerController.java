/*
 * Gives the app read access to planners: a paged list by query, one planner by id, and the ships
 * the user may see. It works through PlannerService and DataPermissionService.
 */
package com.norredex.seacon.backend.hsqe.app.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.hsqe.model.entity.PlannerEntity;
import com.norredex.seacon.backend.hsqe.model.query.PlannerQuery;
import com.norredex.seacon.backend.hsqe.model.vo.PlannerVo;
import com.norredex.seacon.backend.hsqe.service.PlannerService;
import com.norredex.seacon.backend.system.service.DataPermissionService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/app/planner")
public class AppPlannerController {


    @Autowired
    private PlannerService plannerService;
    @Autowired
    private DataPermissionService dataPermissionService;

    /**
     * 分页查询计划书
     */
    @PostMapping(value = "/appList")
    public PageResult appList(@RequestBody PlannerQuery query) {
        IPage<PlannerVo> result = plannerService.pagePlanner(query);
        return PageResult.success(result);
    }

    /**
     * 详情
     */
    @GetMapping("/{id}")
    public ResponseEntity getById(@PathVariable Long id) {
        PlannerEntity planner = plannerService.getPlannerById(id);
        // A null planner becomes an error response with a fixed message instead of ok with empty
        // data.
        return planner != null ? ResponseEntity.ok().setData(planner) : ResponseEntity.error("Plan does not exist");
    }

    /**
     * 公司与船舶数据权限
     *
     * @return
     */
    @GetMapping("ships/options")
    public ResponseEntity getShipsByPermission() {
        return ResponseEntity.ok().setData(dataPermissionService.getShipsByPermission(1));
    }

}
