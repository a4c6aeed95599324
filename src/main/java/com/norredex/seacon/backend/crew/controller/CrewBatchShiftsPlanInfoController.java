/*
 * REST endpoints under /crewBatchShiftsPlanInfo for shift-change plans: a paged plan list, a
 * single plan by id, and three download actions. Each method passes its input to the injected plan
 * service and wraps the result in PageResult or ResponseEntity. The class holds no state of its
 * own beyond that service.
 */
package com.norredex.seacon.backend.crew.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.annotation.DataPermission;
import com.norredex.seacon.backend.crew.model.query.PlanQueryParams;
import com.norredex.seacon.backend.crew.model.vo.CrewBatchShiftsPlanInfoVo;
import com.norredex.seacon.backend.crew.model.vo.PlanInfoVo;
import com.norredex.seacon.backend.crew.service.CrewBatchShiftsPlanInfoService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 换班计划 controller
 */
@RestController
@RequestMapping("/crewBatchShiftsPlanInfo")
public class CrewBatchShiftsPlanInfoController {

    /**
     * The only collaborator. Every endpoint delegates its work here.
     */
    @Autowired
    private CrewBatchShiftsPlanInfoService crewBatchShiftsPlanInfoService;

    /**
     * The annotation carries an SQL condition on `cbspi.vessel_id` with an `#{id}` placeholder,
     * tying the list query to the plan table alias.
     */
    @PostMapping("/findPlanList")
    @DataPermission(whereTemplate = "cbspi.vessel_id = #{id}")
    public PageResult<PlanInfoVo> findPlanList(@RequestBody PlanQueryParams planQueryParams) {
        // Runs after the body is bound, so any statusFlag the client sent is replaced by 2 before
        // the query.
        planQueryParams.setStatusFlag(2);
        IPage<PlanInfoVo> planInfoVoList = crewBatchShiftsPlanInfoService.findPlanList(planQueryParams);
        return PageResult.success(planInfoVoList);
    }

    @GetMapping("/{id}")
    public ResponseEntity findPlanById(@PathVariable("id") Long id) {
        CrewBatchShiftsPlanInfoVo crewBatchShiftsPlanInfoVo = crewBatchShiftsPlanInfoService.findPlanById(id);
        return ResponseEntity.ok().setData(crewBatchShiftsPlanInfoVo);
    }

    @GetMapping("/download/{id}")
    public ResponseEntity download(@PathVariable("id") Long id,
                                   @RequestHeader(value = "Lang", required = false, defaultValue = "zh")String language) throws Exception {
        return ResponseEntity.ok().setData(crewBatchShiftsPlanInfoService.download(id, language));
    }

    @GetMapping("/download/transferOrder/{id}")
    public ResponseEntity downloadTransferOrder(@PathVariable("id") Long id,
                                   @RequestHeader(value = "Lang", required = false, defaultValue = "zh")String language) throws Exception {
        // Uses the same language default as `download`, but asks the service for a transfer order
        // document for the plan id.
        return ResponseEntity.ok().setData(crewBatchShiftsPlanInfoService.downloadTransferOrder(id, language));
    }

    @GetMapping("/download/dictTemplate/{scene}")
    public ResponseEntity downloadDictTemplate(@PathVariable("scene") String scene) throws Exception {
        // The scene path segment is passed to the service unchanged, with no validation here.
        return ResponseEntity.ok().setData(crewBatchShiftsPlanInfoService.downloadDictTemplate(scene));
    }
}
