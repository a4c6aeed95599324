/*
 * Exposes the patrol plans over REST: fetch one by id, paged and plain list queries, a grouped
 * list, an interval check and cancellation, each handed to PlannerService. The handlers report
 * errors in different ways. getById turns a null plan into an error. listGroup and cancelPlanner
 * catch exceptions and send the exception message back as the error text. The remaining handlers
 * let exceptions propagate.
 */
package com.norredex.seacon.backend.hsqe.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.hsqe.model.entity.PlannerEntity;
import com.norredex.seacon.backend.hsqe.model.query.PlannerQuery;
import com.norredex.seacon.backend.hsqe.model.vo.PlannerVo;
import com.norredex.seacon.backend.hsqe.service.PlannerService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 巡视计划 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/planner")
public class PlannerController {

    @Autowired
    private PlannerService plannerService;

    /**
     * 根据ID获取巡视计划
     *
     * @param id 巡视计划ID
     * @return 巡视计划对象
     */
    @GetMapping("/{id}")
    public ResponseEntity getById(@PathVariable Long id) {
        PlannerEntity planner = plannerService.getPlannerById(id);
        // A missing plan gives an error response with a fixed English message rather than an ok
        // response with null data.
        return planner != null? ResponseEntity.ok().setData(planner) : ResponseEntity.error("Plan does not exist");
    }

    /**
     * 分页查询巡视计划
     *
     * @param query 分页查询参数
     * @return 分页结果
     */
    @PostMapping("/page")
    public PageResult page(@RequestBody PlannerQuery query) {
        IPage<PlannerVo> result = plannerService.pagePlanner(query);
        // The MyBatis-Plus page is handed whole to PageResult.success, which builds the paged
        // response from it.
        return PageResult.success(result);
    }

    /**
     * 查询巡视计划列表
     *
     * @param query 查询参数
     * @return 巡视计划列表
     */
    @PostMapping("/list")
    public ResponseEntity list(@RequestBody PlannerQuery query) {
        List<PlannerVo> result = plannerService.listPlanner(query);
        return ResponseEntity.ok().setData(result);
    }

    /**
     * 分组查询巡视计划列表
     *
     * @param query 查询参数
     * @return 巡视检查计划组列表
     */
    @PostMapping("/list/group")
    public ResponseEntity listGroup(@RequestBody PlannerQuery query) {
        // Any exception, checked ones included, is caught here and its message is sent back as the
        // error text.
        try {
            return ResponseEntity.ok().setData(plannerService.listPlannerGroup(query));
        } catch (Exception e) {
            return ResponseEntity.error(e.getMessage());
        }
    }

    /**
     * 判断巡视计划是否在间隔期内
     *
     * @param plannerVo
     * @return 是否在间隔期内
     */
    @PostMapping("/if-within-interval")
    public ResponseEntity isWithinPlanInterval(@RequestBody PlannerVo plannerVo) {
        // The plan is sent in the body as a PlannerVo, and whatever the service returns is passed
        // back as data.
        return ResponseEntity.ok().setData(plannerService.isWithinPlanInterval(plannerVo));
    }

    /**
     * 取消巡视计划
     *
     * @param id
     */
    @PutMapping("/cancel/{id}")
    public ResponseEntity cancelPlanner(@PathVariable Long id) {
        // Only RuntimeException is caught. Its message becomes the error text, so a runtime
        // exception thrown by the service reaches the client as an error response instead of
        // failing the request.
        try {
            return ResponseEntity.ok().setData(plannerService.cancelPlanner(id));
        } catch (RuntimeException e) {
            return ResponseEntity.error(e.getMessage());
        }
    }
}
