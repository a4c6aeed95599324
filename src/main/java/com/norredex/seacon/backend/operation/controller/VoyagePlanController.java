/*
 * Exposes voyage-plan HTTP endpoints under /voyage and hands each request straight to one of two
 * injected services. The plan service handles plan saves, plan reads, the paged office list and
 * the three transfer calls; the port-call service serves only the port-call list. No state is kept
 * between requests. Each handler wraps the service result, single values via
 * ResponseEntity.ok().setData and the paged list via PageResult.success.
 */
package com.norredex.seacon.backend.operation.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.operation.model.dto.VoyagePlanDto;
import com.norredex.seacon.backend.operation.model.dto.VoyagePlanOfficeDto;
import com.norredex.seacon.backend.operation.model.dto.VoyagePortCallInfoDto;
import com.norredex.seacon.backend.operation.model.query.OperationVoyageOfficeQuery;
import com.norredex.seacon.backend.operation.service.OperationVoyagePlanService;
import com.norredex.seacon.backend.operation.service.OperationVoyagePortCallInfoService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 航次计划
 */
@RestController
@RequestMapping("/voyage")
public class VoyagePlanController {


    /**
     * Used by every endpoint here except the port-call list.
     */
    @Autowired
    private OperationVoyagePlanService voyagePlanService;

    /**
     * Used only by getVoyagePortCallList.
     */
    @Autowired
    private OperationVoyagePortCallInfoService voyagePortCallInfoService;

    /**
     * 新增或修改 航次计划基本信息
     */
    @PostMapping(value = "/voyagePlan/save")
    public ResponseEntity saveVoyagePlan(@RequestBody VoyagePlanDto voyagePlanDto) {
        // The request body goes to the service unchanged, with no checks in this method, so any
        // create-or-update choice is made by saveVoyagePlan.
        return ResponseEntity.ok().setData(voyagePlanService.saveVoyagePlan(voyagePlanDto));
    }

    /**
     * 查询航次计划基本信息
     */
    @GetMapping(value = "/voyagePlan/{id}")
    public ResponseEntity getVoyagePlanById(@PathVariable("id") Long id) {
        // Rejects a missing id with a RuntimeException before the service is called, so
        // getVoyagePlanById never receives null; the next two GET handlers repeat this guard.
        if (id == null) {
            throw new RuntimeException("id is null");
        }
        return ResponseEntity.ok().setData(voyagePlanService.getVoyagePlanById(id));
    }

    /**
     * 查询航次计划其他信息
     */
    @GetMapping(value = "/voyagePlan/Details/{id}")
    public ResponseEntity getVoyagePlanDetailById(@PathVariable("id") Long id) {
        if (id == null) {
            throw new RuntimeException("id is null");
        }
        return ResponseEntity.ok().setData(voyagePlanService.getVoyagePlanDetailById(id));
    }

    // save, delete and get of one port call: VoyagePortCallController serves the same routes.

    /**
     * 根据所有的停靠港信息
     */
    @GetMapping(value = "/voyagePortCall/list/{id}")
    public ResponseEntity getVoyagePortCallList(@PathVariable("id") Long id) {
        if (id == null) {
            throw new RuntimeException("id is null");
        }
        // The path id is the only argument to getVoyagePortCallList, and its result is returned as
        // the response data.
        return ResponseEntity.ok().setData(voyagePortCallInfoService.getVoyagePortCallList(id));
    }

    /**
     * 分页查询 航次计划公司航次列表
     */
    @PostMapping(value = "/voyageOffice/list")
    public PageResult voyageOfficeList(@RequestBody OperationVoyageOfficeQuery query) {
        // The posted query is the only input to the service, and the IPage it returns is passed
        // whole to PageResult.success.
        IPage<VoyagePlanOfficeDto> list =  voyagePlanService.voyagePlanOfficeList(query);
        return PageResult.success(list);
    }

    /**
     * 数据转换
     */
    @PostMapping(value = "/voyagePlan/trans/{id}")
    public ResponseEntity transVoyagePlan(@PathVariable("id") Long shipId) {
        // The path segment is named id but binds to shipId, so callers of these three transfer
        // routes pass a ship id; unlike the GET handlers, these have no null guard.
        return ResponseEntity.ok().setData(voyagePlanService.transAllData(shipId));
    }

    /**
     * 数据转换
     */
    @PostMapping(value = "/voyagePlanMain/trans/{id}")
    public ResponseEntity transVoyagePlanMain(@PathVariable("id") Long shipId) {
        return ResponseEntity.ok().setData(voyagePlanService.transVoyagePlanMain(shipId));
    }

    /**
     * 数据转换
     */
    @PostMapping(value = "/voyagePlanPortCall/trans/{id}")
    public ResponseEntity transVoyagePlanPortCall(@PathVariable("id") Long shipId) {
        return ResponseEntity.ok().setData(voyagePlanService.transVoyagePlanPortCall(shipId));
    }
}
