/*
 * Exposes maintenance counter monitoring. Paged counter and sub-counter lists come from
 * EquipmentCounterService, while expired counts, readings, resets, reading history and sync go
 * through EquipmentCounterReadingService. GET endpoints take their query objects from request
 * parameters, and POST endpoints take a CounterMonitorDto body.
 */
package com.norredex.seacon.backend.pms.controller;

import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.pms.dto.CounterMonitorDto;
import com.norredex.seacon.backend.pms.query.CounterMonitorQuery;
import com.norredex.seacon.backend.pms.service.EquipmentCounterReadingService;
import com.norredex.seacon.backend.pms.service.EquipmentCounterService;
import com.norredex.seacon.backend.pms.service.EquipmentDetailService;
import com.norredex.seacon.backend.pms.service.EquipmentJobPlanService;
import com.norredex.seacon.backend.pms.vo.CounterMonitorVo;
import com.norredex.seacon.backend.pms.vo.CounterReadingHistoryVo;
import com.norredex.seacon.backend.pms.vo.MaintenanceCounterCountVo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/maintenance-counter")
public class MaintenanceCounterController {

    @Autowired
    private EquipmentJobPlanService equipmentJobPlanService;
    @Autowired
    private EquipmentDetailService equipmentDetailService;
    @Autowired
    private EquipmentCounterReadingService counterReadingService;
    @Autowired
    private EquipmentCounterService equipmentCounterService;

    /**
     * CounterMonitorQuery has no annotation, so Spring fills its fields from query-string
     * parameters with matching names. Parameters that are absent leave their fields unset.
     */
    @GetMapping("/page")
    public PageResult<CounterMonitorVo> counterPage(CounterMonitorQuery query) {
        return PageResult.success(equipmentCounterService.queryCounterPage(query));
    }

    /**
     * Uses the same query type as /page, but asks the reading service for counts rather than the
     * counter service for rows.
     */
    @GetMapping("/expiredCount")
    public ResponseEntity expiredCount(CounterMonitorQuery query) {
        MaintenanceCounterCountVo vo = counterReadingService.queryExpiredCount(query);
        return ResponseEntity.ok().setData(vo);
    }

    @PostMapping("/reading")
    public ResponseEntity reading(@RequestBody CounterMonitorDto dto) {
        return ResponseEntity.ok().setData(counterReadingService.reading(dto));
    }

    /**
     * Reset reuses countReadingHandler with the type forced to 1, overwriting whatever type the
     * client sent. The /reading route calls reading instead and leaves the type as sent.
     */
    @PostMapping("/reset")
    public ResponseEntity reset(@RequestBody CounterMonitorDto dto) {
        dto.setType(1);
        return ResponseEntity.ok().setData(counterReadingService.countReadingHandler(dto));
    }

    @GetMapping("/readingHistoryPage")
    public PageResult<CounterReadingHistoryVo> readingHistoryPage(CounterMonitorQuery query) {
        return PageResult.success(counterReadingService.queryCounterHisPage(query));
    }

    /**
     * Uses the same query binding as /page but calls queryCounterSubPage, so both lists accept
     * identical filter parameters.
     */
    @GetMapping("/subPage")
    public PageResult<CounterMonitorVo> counterSubPage(CounterMonitorQuery query) {
        return PageResult.success(equipmentCounterService.queryCounterSubPage(query));
    }

    /**
     * Sync passes the body through unchanged, with none of the type override done in /reset.
     */
    @PostMapping("/syncReading")
    public ResponseEntity syncReading(@RequestBody CounterMonitorDto dto) {
        return ResponseEntity.ok().setData(counterReadingService.syncReading(dto));
    }

}
