/*
 * Exposes monthly plan endpoints: lookup by id, fetch by month, live recalculation, importing a
 * default plan, saving, saving with calculation, export, and header content for a month.
 * Recalculation and default import both run a service step that yields a plan DTO. That DTO then
 * goes through planDtoToVoWithTaskInfo, so the client receives a view with task details rather
 * than the raw DTO. Save returns the service's result as data, while savePlanWithCalc and
 * exportMonthlyPlan return a bare ok.
 */
package com.norredex.seacon.backend.schedule.controller;

import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.schedule.model.dto.ScheduleMonthlyPlanDto;
import com.norredex.seacon.backend.schedule.model.query.ScheduleMonthlyPlanQuery;
import com.norredex.seacon.backend.schedule.service.ScheduleMonthlyPlanService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 月计划表(ScheduleMonthlyPlan)表控制层
 */
@RestController
@RequestMapping("/scheduleMonthlyPlan")
public class ScheduleMonthlyPlanController {

    @Autowired
    private ScheduleMonthlyPlanService scheduleMonthlyPlanService;

    /***
     * 根据 id 查询数据
     * @param id
     * @return
     */
    @GetMapping("/getDataById")
    public ResponseEntity getDataById(@RequestParam Long id) {
        return ResponseEntity.ok().setData(scheduleMonthlyPlanService.getById(id));
    }


    /***
     * 根据船舶和月份查询数据
     * @param query
     * @return
     */
    @GetMapping("/getPlanByMonth")
    public ResponseEntity getPlanByMonth(ScheduleMonthlyPlanQuery query) {
        // The query object is bound from URL parameters, not from a JSON body.
        return ResponseEntity.ok().setData(scheduleMonthlyPlanService.getPlanByMonth(query));
    }

    /**
     * 计划项和任务项的增删，即时计算
     * @param planDto
     * @return
     */
    @PostMapping("/realtimeComputation")
    public ResponseEntity realtimeComputation(@RequestBody ScheduleMonthlyPlanDto planDto){
        // Order matters: realtimeComputation runs first on the submitted DTO, and its returned DTO
        // is then converted. No save call is made here, so this endpoint only returns the
        // recomputed view.
        return ResponseEntity.ok().setData(scheduleMonthlyPlanService.planDtoToVoWithTaskInfo(scheduleMonthlyPlanService.realtimeComputation(planDto)));
    }

    /**
     * 导入默认计划
     * @param planDto
     * @return
     */
    @PostMapping("/importDefaultPlan")
    public ResponseEntity importDefaultPlan(@RequestBody ScheduleMonthlyPlanDto planDto){
        // Same conversion as realtimeComputation, applied to the DTO that importDefaultPlan
        // returns.
        return ResponseEntity.ok().setData(scheduleMonthlyPlanService.planDtoToVoWithTaskInfo(scheduleMonthlyPlanService.importDefaultPlan(planDto)));
    }

    /**
     * 保存计划
     * @param planDto
     * @return
     */
    @PostMapping("/save")
    public ResponseEntity save(@RequestBody ScheduleMonthlyPlanDto planDto){
        // Unlike savePlanWithCalc, whatever save returns is passed to the client as data.
        return ResponseEntity.ok().setData(scheduleMonthlyPlanService.save(planDto));
    }

    /**
     * 保存参数和计划计算
     * @param planDto
     * @return
     */
    @PostMapping("/savePlanWithCalc")
    public ResponseEntity savePlanWithCalc(@RequestBody ScheduleMonthlyPlanDto planDto){
        // The service result is not read; the client gets ok unless the call throws.
        scheduleMonthlyPlanService.savePlanWithCalc(planDto);
        return ResponseEntity.ok();
    }

    @GetMapping("/exportMonthlyPlan")
    public ResponseEntity exportMonthlyPlan(){
         // Takes no parameters and sends nothing back but ok; whatever the export produces is not
         // part of this response.
         scheduleMonthlyPlanService.exportMonthlyPlan();
         return ResponseEntity.ok();
    }

    /**
     *根据月份查询月计划的头部填充内容
     * @param query
     * @return
     */
    @GetMapping("/getPlanHead")
    public ResponseEntity getPlanHead(ScheduleMonthlyPlanQuery query){
        // The query is bound from URL parameters, as in getPlanByMonth.
        return ResponseEntity.ok().setData(scheduleMonthlyPlanService.getPlanHead(query));
    }



}
