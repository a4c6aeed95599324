/*
 * REST endpoints for monthly crew reports. A new report is started with findInitializationInfo and
 * saved, then moved on through submit and check. Saving always forces the pending-submit status,
 * so only the submit path can change a report's status beyond that. Listing is pinned to the
 * configured ship code. A manual trigger sends report messages for a given date string. Apart from
 * that trigger, exceptions are not caught and propagate out of the controller.
 */
package com.norredex.seacon.backend.crew.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.annotation.DataPermission;
import com.norredex.seacon.backend.crew.enums.CrewMonthlyReportStatus;
import com.norredex.seacon.backend.crew.model.dto.CrewMonthlyReportInfoDto;
import com.norredex.seacon.backend.crew.model.query.CrewMonthlyReportQueryParams;
import com.norredex.seacon.backend.crew.model.vo.CrewMonthlyReportInfoVo;
import com.norredex.seacon.backend.crew.service.CrewMonthlyReportInfoService;

import java.io.IOException;
import java.time.LocalDateTime;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * CrewMonthlyReportInfoController
 */
@RestController
@RequestMapping("/crewMonthlyReportInfo")
public class CrewMonthlyReportInfoController {

    /**
     * Written only by the manual message trigger.
     */
    private static final Logger log = LoggerFactory.getLogger(CrewMonthlyReportInfoController.class);
    @Autowired
    CrewMonthlyReportInfoService crewMonthlyReportInfoService;
    /**
     * Must parse as a long, because the list endpoint applies Long.valueOf to it on every request.
     */
    @Value("${ship.code}")
    private String shipCode;

    /**
     * The DataPermission annotation carries a where template on cmri.vessel_id, and the body's
     * vessel id is also overwritten below.
     */
    @PostMapping("/pageList")
    @DataPermission(whereTemplate = "cmri.vessel_id = #{id}")
    public PageResult<CrewMonthlyReportInfoVo> pageList(@RequestBody CrewMonthlyReportQueryParams crewMonthlyReportQueryParams){
        // Replaces any client-sent vesselId; for example, ship.code "1001" gives vesselId 1001L.
        crewMonthlyReportQueryParams.setVesselId(Long.valueOf(shipCode));
        IPage<CrewMonthlyReportInfoVo> crewMonthlyReportInfoVoIPage = crewMonthlyReportInfoService.pageList(crewMonthlyReportQueryParams);
        return PageResult.success(crewMonthlyReportInfoVoIPage);
    }

    /**
     * 根据id获取记录的内容
     */
    @GetMapping("/{id}")
    public ResponseEntity findById(@PathVariable("id") Long id){
        CrewMonthlyReportInfoVo crewMonthlyReportInfoVo = crewMonthlyReportInfoService.findById(id);
        return ResponseEntity.ok().setData(crewMonthlyReportInfoVo);
    }

    /**
     * 每月船员月报
     * 根据条件初始化信息
     */
    @PostMapping("/findInitializationInfo")
    public ResponseEntity findInitializationInfo(@RequestBody CrewMonthlyReportQueryParams crewMonthlyReportQueryParams){
        // The service result is assumed to be non-null, since the flag setters below are called on
        // it directly.
        CrewMonthlyReportInfoVo crewMonthlyReportInfoVo = crewMonthlyReportInfoService.findInitializationInfo(crewMonthlyReportQueryParams);
        // A freshly initialised report is offered as editable and submittable but not approvable,
        // whatever the service set on these flags.
        crewMonthlyReportInfoVo.setSubmitFlag(true);
        crewMonthlyReportInfoVo.setEditFlag(true);
        crewMonthlyReportInfoVo.setApproveFlag(false);
        return ResponseEntity.ok().setData(crewMonthlyReportInfoVo);
    }

    /**
     * 保存船员月报（新增或编辑）
     */
    @PostMapping("/saveCrewMonthlyReportInfo")
    public ResponseEntity saveCrewMonthlyReportInfo(@RequestBody CrewMonthlyReportInfoDto crewMonthlyReportInfoDto){
        //设置编辑时的状态
        crewMonthlyReportInfoDto.setStatusKey(CrewMonthlyReportStatus.PENDING_SUBMIT.getValue());
        // With the status key forced just above, a save from this endpoint never leaves a report
        // past pending submit; the status moves on only through /submit.
        CrewMonthlyReportInfoVo crewMonthlyReportInfoVo = crewMonthlyReportInfoService.saveCrewMonthlyReportInfo(crewMonthlyReportInfoDto);
        return ResponseEntity.ok().setData(crewMonthlyReportInfoVo);
    }


    /**
     * 提交船员月报
     */
    @PostMapping("/submit")
    public ResponseEntity submitCrewMonthlyReportInfo(@RequestBody CrewMonthlyReportInfoDto crewMonthlyReportInfoDto){
        // The DTO is passed through unchanged, and any status change is made by the service.
        CrewMonthlyReportInfoVo crewMonthlyReportInfoVo = crewMonthlyReportInfoService.submitCrewMonthlyReportInfo(crewMonthlyReportInfoDto);
        return ResponseEntity.ok().setData(crewMonthlyReportInfoVo);
    }

    /**
     * 校验每月船员月报
     */
    @GetMapping("/checkCrewMonthlyReport/{id}")
    public ResponseEntity checkCrewMonthlyReport(@PathVariable("id") Long id){
        // Runs the service's check on the report with this id and returns the resulting view
        // object.
        CrewMonthlyReportInfoVo crewMonthlyReportInfoVo = crewMonthlyReportInfoService.checkCrewMonthlyReport(id);
        return ResponseEntity.ok().setData(crewMonthlyReportInfoVo);
    }

    @PostMapping("/updateTemplateUid")
    public ResponseEntity updateTemplateUid(@RequestBody CrewMonthlyReportInfoDto crewMonthlyReportInfoDto) {
        return ResponseEntity.ok().setData(crewMonthlyReportInfoService.updateTemplateUid(crewMonthlyReportInfoDto));
    }

    /**
     * The Lang header falls back to "zh", and an IOException propagates instead of becoming an
     * error response.
     */
    @GetMapping("/download/{id}")
    public ResponseEntity download(@PathVariable("id") Long id,
                                   @RequestHeader(value = "Lang", required = false, defaultValue = "zh") String language) throws IOException {

        return ResponseEntity.ok().setData(crewMonthlyReportInfoService.download(id, language));
    }

    /**
     * 手动触发船员月报消息发送
     */
    @GetMapping("/msg/{date}")
    public ResponseEntity msg(@PathVariable("date") String date) {
        // The end timestamp is logged only on success, because the catch branch returns early.
        log.info("sendCrewMonthlyReportMsg---手动开始:{}", LocalDateTime.now());
        try {
            // The date path segment is passed through as a raw string, and the service decides how
            // to read it. Failures are logged and answered as an error.
            crewMonthlyReportInfoService.sendCrewMonthlyReportMsg(date);
        } catch (Exception e) {
            log.error("sendCrewMonthlyReportMsg---异常", e);
            return ResponseEntity.error(e.getMessage());
        }
        log.info("sendCrewMonthlyReportMsg---手动结束:{}", LocalDateTime.now());
        return ResponseEntity.ok();
    }
}
