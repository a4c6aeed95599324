/*
 * Serves critical spare part data under /pms-operation through PmsOperationService. One endpoint
 * gives a paged status list filtered by an AlarmCountQuery bound from URL parameters, and the
 * other gives statistics for a set of ship ids.
 */
package com.norredex.seacon.backend.operation.controller;

import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.operation.model.query.AlarmCountQuery;
import com.norredex.seacon.backend.operation.service.PmsOperationService;

import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Pms 适配
 */
@RestController
@RequestMapping("/pms-operation")
public class PmsOperationController {

    @Autowired
    private PmsOperationService pmsOperationService;

    /**
     * 分页查询关键备件状态
     *
     * @param alarmCountQuery 查询
     * @return 关键备件状态
     */
    @GetMapping("/critical-spare-part/page")
    public PageResult pageCriticalSparePart(AlarmCountQuery alarmCountQuery) {

        // The page is wrapped by PageResult.success, so clients receive the paged envelope.
        return PageResult.success(pmsOperationService.getCriticalSparePartStatus(alarmCountQuery));
    }

    /**
     * 查询统计关键备件
     *
     * @param shipIds 船舶标识id
     * @return 关键统计备件统计
     */
    @GetMapping("/critical-spare-part")
    public ResponseEntity criticalSparePart(@RequestParam("shipIds") Set<String> shipIds) {
        // shipIds is required. Spring converts a comma-separated value or repeated parameters into
        // the set and drops duplicates.
        return ResponseEntity.ok().setData(pmsOperationService.getSparePartStat(shipIds));
    }

}
