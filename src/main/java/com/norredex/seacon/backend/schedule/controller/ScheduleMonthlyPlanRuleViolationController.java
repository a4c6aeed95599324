/*
 * Provides create, read, update and delete endpoints for monthly plan rule violation records, each
 * delegating to the injected service. Lookup and delete take the id as a query parameter. Save and
 * update report ok only for a positive integer result. Delete returns ok for an empty service
 * message, or an error carrying the message otherwise.
 */
package com.norredex.seacon.backend.schedule.controller;

import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.schedule.model.dto.ScheduleMonthlyPlanRuleViolationDto;
import com.norredex.seacon.backend.schedule.service.ScheduleMonthlyPlanRuleViolationService;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 月计划违反规则表(ScheduleMonthlyPlanRuleViolation)表控制层
 */
@RestController
@RequestMapping("/scheduleMonthlyPlanRuleViolation")
public class ScheduleMonthlyPlanRuleViolationController {

    @Autowired
    private ScheduleMonthlyPlanRuleViolationService scheduleMonthlyPlanRuleViolationService;

    @GetMapping("/getDataById")
    public ResponseEntity getDataById(@RequestParam Long id) {
        return ResponseEntity.ok().setData(scheduleMonthlyPlanRuleViolationService.getById(id));
    }

    @PostMapping("/save")
    public ResponseEntity save(@RequestBody ScheduleMonthlyPlanRuleViolationDto dto) {
        int ret = scheduleMonthlyPlanRuleViolationService.save(dto);
        // A result of 0 or below gives a bare error() with no message.
        return ret > 0 ? ResponseEntity.ok() : ResponseEntity.error();
    }

    @PutMapping("/update")
    public ResponseEntity update(@RequestBody ScheduleMonthlyPlanRuleViolationDto dto) {
        int ret = scheduleMonthlyPlanRuleViolationService.update(dto);
        return ret > 0 ? ResponseEntity.ok() : ResponseEntity.error();
    }

    /**
     * Here the id is a query parameter, not a path segment, for example DELETE
     * /scheduleMonthlyPlanRuleViolation/delete?id=5.
     */
    @DeleteMapping("/delete")
    public ResponseEntity delete(@RequestParam Long id) {
        String ret = scheduleMonthlyPlanRuleViolationService.deleteById(id);
        // Both null and "" from the service count as success.
        if (StringUtils.isEmpty(ret)) {
            return ResponseEntity.ok();
        }else {
            return ResponseEntity.error(ret);
        }
    }
}
