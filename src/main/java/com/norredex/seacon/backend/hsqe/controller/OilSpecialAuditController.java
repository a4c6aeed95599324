/*
 * Manages oil special audit forms under /oilSpecialAudit, all through POST with JSON bodies. It
 * covers listing, paged listing, detail, create, submit, approve, return, update, delete and a
 * change-log view. Write handlers map a boolean service result to ok or a bare error, and insert
 * and update also send the request DTO back as data on success. The change-log view goes to a
 * separate log service and overwrites two filter fields before querying. IllegalAccessException
 * from info and BusinessException from insert and approval are declared, not caught, so they
 * propagate out of the controller.
 */
package com.norredex.seacon.backend.hsqe.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.hsqe.model.dto.OilSpecialAuditDto;
import com.norredex.seacon.backend.hsqe.model.entity.OilSpecialAuditEntity;
import com.norredex.seacon.backend.hsqe.service.OilSpecialAuditService;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.model.entity.DataChangeLogEntity;
import com.norredex.seacon.backend.system.service.DataChangeLogService;

import java.util.Arrays;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 *  首营单-提交、审核、驳回
 */
@RestController
@RequestMapping("/oilSpecialAudit")
public class OilSpecialAuditController {

    @Autowired
    private OilSpecialAuditService oilSpecialAuditService;

    /**
     * Used only by the change-log handler; everything else goes through the audit service.
     */
    @Autowired
    private DataChangeLogService dataChangeLogService;

    /**
     * 查询首营名录
     */
    @PostMapping(value = "/list")
    public ResponseEntity list(@RequestBody(required = false) OilSpecialAuditDto oilSpecialAuditDto) {
        // The body is optional, so a request without one passes a null DTO to queryAll.
        return ResponseEntity.ok().setData(oilSpecialAuditService.queryAll(oilSpecialAuditDto));
    }

    /**
     * 分页查询首营名录
     */
    @PostMapping(value = "/listPage")
    public PageResult listPage(@RequestBody OilSpecialAuditDto oilSpecialAuditDto) {
        // Paging values travel inside the DTO itself rather than in a separate query-parameter
        // object.
        IPage<OilSpecialAuditEntity> respage = oilSpecialAuditService.queryAllByPage(oilSpecialAuditDto);
        return PageResult.success(respage);
    }

    /**
     * 查询首营详细信息
     */
    @PostMapping("/info")
    public ResponseEntity info(@RequestBody OilSpecialAuditDto oilSpecialAuditDto) throws IllegalAccessException {
        return ResponseEntity.ok().setData(oilSpecialAuditService.queryOne(oilSpecialAuditDto));
    }

    /**
     * 新增 首营单
     */
    @PostMapping("/insert")
    public ResponseEntity save(@RequestBody OilSpecialAuditDto oilSpecialAuditDto) throws BusinessException {
        boolean result = oilSpecialAuditService.insert(oilSpecialAuditDto);
        // On success the same DTO instance that was passed to insert is returned as data, so any
        // fields the service set on it appear in the reply.
        return result ?  ResponseEntity.ok().setData(oilSpecialAuditDto) :  ResponseEntity.error();
    }

    /**
     * 提交 首营单
     */
    @PostMapping(value = "/submit")
    public ResponseEntity submit(@RequestBody OilSpecialAuditDto oilSpecialAuditDto) {
        // Submission is delegated to submitProcess; only its boolean outcome reaches the client,
        // with no message on failure.
        boolean result = oilSpecialAuditService.submitProcess(oilSpecialAuditDto);
        return result ?  ResponseEntity.ok() :  ResponseEntity.error();
    }


    /**
     * 首营单 审核
     */
    @PostMapping(value = "/approval")
    public ResponseEntity approval(@RequestBody OilSpecialAuditDto oilSpecialAuditDto) throws BusinessException {
        // BusinessException thrown by approval is not caught here, so it leaves the controller
        // instead of becoming an error response.
        boolean result = oilSpecialAuditService.approval(oilSpecialAuditDto);
        return result ?  ResponseEntity.ok() :  ResponseEntity.error();
    }

    /**
     * 退回 首营单
     */
    @PostMapping(value = "/returnApproval")
    public ResponseEntity returnApproval(@RequestBody OilSpecialAuditDto oilSpecialAuditDto) {
        boolean result = oilSpecialAuditService.returnApproval(oilSpecialAuditDto);
        return result ?  ResponseEntity.ok() :  ResponseEntity.error();
    }

    /**
     * 更新 首营单
     */
    @PostMapping(value = "/update")
    public ResponseEntity update(@RequestBody OilSpecialAuditDto oilSpecialAuditDto) {
        boolean result = oilSpecialAuditService.update(oilSpecialAuditDto);
        // Like insert, a successful update echoes the request DTO back as the response data.
        return result ?  ResponseEntity.ok().setData(oilSpecialAuditDto) :  ResponseEntity.error();
    }

    /**
     * 删除 首营单
     * @param ids
     * @return
     */
    @PostMapping(value = "/delete")
    public ResponseEntity delete(@RequestBody Integer[] ids){
        // The body must be a JSON array of integers; @RequestBody is required by default, so a
        // missing body is rejected before this method runs.
        boolean result = oilSpecialAuditService.removeByIds(Arrays.asList(ids));
        return  result ?  ResponseEntity.ok() :  ResponseEntity.error();
    }


    /**
     * 首营单日志列表
     */
    @PostMapping("/log/list")
    public ResponseEntity list(@RequestBody DataChangeLogEntity oilSpecialAudit) {
        // These two setters overwrite whatever the client sent in those fields, so the log query
        // always carries this form's business type and table name whatever the body says. This
        // method overloads the list name with a different parameter type, and the two are told
        // apart only by their mapped paths.
        oilSpecialAudit.setBusinessType("OilSpecialAudit");
        oilSpecialAudit.setTableName("hsqe_oil_special_audit");
        return ResponseEntity.ok().setData(dataChangeLogService.queryAll(oilSpecialAudit));
    }

}
