/*
 * HTTP endpoints under /equip-operation that report spare-part status, part drop-downs and
 * job-plan completion for one or more ships. Each handler passes its request parameters straight
 * to EquipOperationService and returns the result, so any filtering, paging or defaulting happens
 * in that service. Only the multi-ship spare-part status endpoint returns its list bare. The
 * others wrap their results in ResponseEntity or PageResult.
 */
package com.norredex.seacon.backend.pms.controller;

import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.pms.entity.CriticalSparePartStatus;
import com.norredex.seacon.backend.pms.service.EquipOperationService;

import java.util.List;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 设备运行统计
 */
@RestController
@RequestMapping("/equip-operation")
public class EquipOperationController {

    @Autowired
    private EquipOperationService equipOperationService;

    /**
     * 设备运行统计 - 备件状态
     */
    @GetMapping("/spare-part-status")
    public List<CriticalSparePartStatus> getEquipOperationList(@RequestParam("shipIds") Set<Long> shipIds, @RequestParam(value = "partIds", required = false) Set<String> partIds) {
        // shipIds is required. partIds is optional and arrives as null when it is absent, and it
        // is passed through as is.
        return equipOperationService.getCriticalSparePartStatus(shipIds, partIds);
    }

    /**
     * 设备运行统计 - 单船备件状态
     */
    @GetMapping("/one-ship/spare-part-status")
    public ResponseEntity getOneShipEquipOperationList(@RequestParam("shipId") Long shipId, @RequestParam(value = "parentCode", required = false) String parentCode, @RequestParam(value = "partIds", required = false) Set<String> partIds) {
        // parentCode and partIds are optional and may reach the service as null.
        return ResponseEntity.ok().setData(equipOperationService.getCriticalSparePartStatusOneShip(shipId, parentCode, partIds));
    }

    /**
     * 设备运行统计 - 备件状态 - 分页
     */
    @GetMapping("/spare-part-status/page")
    public PageResult getEquipOperationPage(@RequestParam("shipIds") List<Long> shipIds, @RequestParam(value = "partIds", required = false) Set<String> partIds, @RequestParam(value = "pageNum", required = false) Integer page, @RequestParam(value = "pageSize", required = false) Integer size) {
        // pageNum and pageSize are optional, so page and size may be null when handed to the
        // service. This endpoint takes shipIds as a List, while the non-paged one takes a Set.
        return PageResult.success(equipOperationService.getPage(shipIds, partIds, page, size));
    }

    /**
     * 设备运行统计 - 部件下拉 (会根据当前选中的船只进行过滤)
     */
    @GetMapping("/spare-part-status/dropdown")
    public ResponseEntity getPartDropDown(@RequestParam("shipIds") Set<Long> shipIds) {
        // The drop-down depends only on the selected ships and takes no part filter.
        return ResponseEntity.ok().setData(equipOperationService.getPartDropDown(shipIds));
    }

    /**
     * 工作任务完成情况
     */
    @GetMapping("/job-plan-status")
    public ResponseEntity getJobPlanStatus(@RequestParam("shipIds") Set<Long> shipIds, @RequestParam(value = "equipBaseCodes", required = false) Set<String> equipBaseCodes) {
        // equipBaseCodes is optional and may be null.
        return ResponseEntity.ok().setData(equipOperationService.getJobPlanStatus(shipIds, equipBaseCodes));
    }

    /**
     * 工作任务完成情况 — 设备条形统计
     */
    @GetMapping("/job-plan-status/bar")
    public ResponseEntity getJobPlanStatusBar(@RequestParam("shipId") Long shipId, @RequestParam("parentCode") String parentCode, @RequestParam(value = "dueDays", required = false) Integer dueDays) {
        // shipId and parentCode are required. dueDays is optional and passed through as is,
        // including when it is null.
        return ResponseEntity.ok().setData(equipOperationService.getJobBarPlanStatus(shipId, parentCode, dueDays));
    }
}
