/*
 * Exposes approval configuration and the approval workflow over REST under /approval. CRUD on
 * approval definitions goes to ApprovalBaseService, which builds the ResponseEntity itself. The
 * workflow steps (submit with or without approval, pass, reject, terminate) and the history
 * queries go to ApprovalHistoryService, each step taking the business id and the module and
 * sub-module codes from an ApprovalQuery body. History requests from the mobile app are flagged
 * and answered with an app-specific view object.
 */
package com.norredex.seacon.backend.hsqe.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.base.BaseController;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.hsqe.app.vo.AppApprovalHistoryVo;
import com.norredex.seacon.backend.hsqe.model.dto.ApprovalBaseDto;
import com.norredex.seacon.backend.hsqe.model.query.ApprovalQuery;
import com.norredex.seacon.backend.hsqe.model.vo.ApprovalBaseVo;
import com.norredex.seacon.backend.hsqe.model.vo.ApprovalHistoryVo;
import com.norredex.seacon.backend.hsqe.service.ApprovalBaseService;
import com.norredex.seacon.backend.hsqe.service.ApprovalHistoryService;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.utils.ContextUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 审批流程
 *
 **/
@RestController
@RequestMapping("/approval")
public class ApprovalProcessController extends BaseController {

    private static final Logger log = LoggerFactory.getLogger(ApprovalProcessController.class);

    @Autowired
    private ApprovalBaseService service;

    @Autowired
    private ApprovalHistoryService historyService;

    /**
     * 分页列表
     */
    @GetMapping("/list")
    public PageResult list(ApprovalQuery query) {
        IPage<ApprovalBaseVo> result = service.getPage(query);
        return PageResult.success(result);
    }

    /**
     * 获取form
     */
    @GetMapping("/{id}/form")
    public ResponseEntity getForm(@PathVariable Integer id) {
        // The id is an Integer path variable, while the workflow endpoints identify records by
        // busId from the query.
        ApprovalBaseVo ret = service.getForm(id);
        return ResponseEntity.ok().setData(ret);
    }

    /**
     * 新增
     */
    @PostMapping
    public ResponseEntity add(@RequestBody ApprovalBaseDto data) {
        // The service returns the complete response, so its status and message reach the client
        // unchanged.
        return service.add(data);
    }


    /**
     * 删除
     */
    @DeleteMapping("/{id}")
    public ResponseEntity delete(@PathVariable Integer id) {
        return service.delete(id);
    }


    /**
     * 修改
     */
    @PutMapping
    public ResponseEntity update(@RequestBody ApprovalBaseDto data) {
        return service.update(data);
    }


    /**
     * 提交（无需审批）
     */
    @PostMapping("/submitWithoutApproval")
    public ResponseEntity submitWithoutApproval(@RequestBody ApprovalQuery query) {
        // Both submit endpoints pass the ship id, business id, module and sub-module codes and
        // business number; they differ only in which service method runs.
        historyService.submitWithoutApproval(query.getShipId(), query.getBusId(), query.getModuleCode(), query.getSubModuleCode(), query.getBusNo());
        return ResponseEntity.ok();
    }

    /**
     * 新增时提交审批
     */
    @PostMapping("/submit")
    public ResponseEntity approveSubmit(@RequestBody ApprovalQuery query) {
        historyService.submitWithBusNo(query.getShipId(), query.getBusId(), query.getModuleCode(), query.getSubModuleCode(), query.getBusNo());
        return ResponseEntity.ok();
    }

    /**
     * 审批通过
     */
    @PostMapping("/pass")
    public ResponseEntity approvePass(@RequestBody ApprovalQuery query) throws BusinessException {
        // No approver id is sent from here; pass and reject forward only the business id, the two
        // codes, the comment and the business number.
        historyService.approveNew(query.getBusId(), query.getModuleCode(), query.getSubModuleCode(), query.getComment(), query.getBusNo());
        return ResponseEntity.ok();
    }


    /**
     * 审批驳回
     */
    @PostMapping("/reject")
    public ResponseEntity approveReject(@RequestBody ApprovalQuery query) {
        historyService.rejectNew(query.getBusId(), query.getModuleCode(), query.getSubModuleCode(), query.getComment(), query.getBusNo());
        return ResponseEntity.ok();
    }

    /**
     * 获取审批历史
     */
    @GetMapping("/history")
    public ResponseEntity getApproveHistory(ApprovalQuery query) {
        // isApp is set to 1 before the query so the service can tell app requests apart; web
        // requests keep whatever isApp value the client sent.
        if (ContextUtil.isAppRequest()) {
            query.setIsApp(1);
        }
        List<ApprovalHistoryVo> ret = historyService.getApproveHistoryList(query);

        if (ContextUtil.isAppRequest()) {
            // For the app, each history row is copied into an AppApprovalHistoryVo by
            // BeanUtils.copyProperties, which copies only properties with matching names and
            // compatible types. A null list becomes an empty one here, while the web branch
            // returns null as is.
            List<AppApprovalHistoryVo> result = ret == null ? new ArrayList<>() : ret.stream().map(vo -> {
                AppApprovalHistoryVo appVo = new AppApprovalHistoryVo();
                BeanUtils.copyProperties(vo, appVo);
                return appVo;
            }).collect(Collectors.toList());
            return ResponseEntity.ok().setData(result);
        }
        return ResponseEntity.ok().setData(ret);
    }

    /**
     * 模块审批历史
     */
    @GetMapping("/moduleHistory")
    public ResponseEntity listModuleApproveHistory(ApprovalQuery query) {
        // Module history takes the query as given, without the app flag.
        List<ApprovalHistoryVo> ret = historyService.listModuleApproveHistory(query);
        return ResponseEntity.ok().setData(ret);
    }


    /**
     * 终止
     */
    @PostMapping("/terminate")
    public ResponseEntity terminate(@RequestBody ApprovalQuery query) throws BusinessException {
        // Termination needs only the business id and the two module codes.
        historyService.terminateProcess(query.getBusId(), query.getModuleCode(), query.getSubModuleCode());
        return ResponseEntity.ok();
    }


}
