/*
 * Serves weekly and monthly crew reports under /crewVesselReport: a paged list, save, submit,
 * logical delete, detail, a to-do check and an export. Most handlers delegate to
 * CrewVesselReportService. Only save catches exceptions, logging them and answering with an error
 * response. Delete marks the record as deleted instead of removing the row.
 */
package com.norredex.seacon.backend.crew.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.crew.enums.DeletedStatus;
import com.norredex.seacon.backend.crew.model.dto.CrewVesselReportDto;
import com.norredex.seacon.backend.crew.model.entity.CrewVesselReport;
import com.norredex.seacon.backend.crew.model.query.CrewVesselReportQuery;
import com.norredex.seacon.backend.crew.model.vo.CrewVesselReportVo;
import com.norredex.seacon.backend.crew.service.CrewVesselReportService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 船员报表 前端控制器
 * </p>
 */
@RestController
@RequestMapping("/crewVesselReport")
public class CrewVesselReportController {

    /**
     * Used only by saveReport's error path.
     */
    private static final Logger log = LoggerFactory.getLogger(CrewVesselReportController.class);
    @Autowired
    private CrewVesselReportService crewVesselReportService;


    /**
     * 列表
     */
    @PostMapping("/pageList")
    public PageResult<CrewVesselReportVo> pageList(@RequestBody CrewVesselReportQuery crewVesselReportQuery) {
        IPage<CrewVesselReportVo> crewVesselReportVoIPage = crewVesselReportService.pageList(crewVesselReportQuery);
        return PageResult.success(crewVesselReportVoIPage);
    }

    /**
     * 保存周、月报
     */
    @PostMapping("/save")
    public ResponseEntity saveReport(@RequestBody CrewVesselReportDto crewVesselReportDto) {
        // Any exception from the service, including runtime ones, is caught so the client gets an
        // error response instead of a propagated failure.
        try {
            return ResponseEntity.ok().setData(crewVesselReportService.saveReport(crewVesselReportDto));
        } catch (Exception e) {
            // The message fills the {} placeholder, and SLF4J treats the trailing exception
            // argument as the throwable, so the full stack trace is logged as well.
            log.error("saveReport err ,{}", e.getMessage(), e);
            return ResponseEntity.error(e.getMessage());
        }
    }

    /**
     * 周、月报提交
     */
    @PostMapping("/submit")
    public ResponseEntity sumbitReport(@RequestBody CrewVesselReportDto crewVesselReportDto) {
        // There is no catch here, so service failures propagate. On normal completion the data is
        // always true.
        crewVesselReportService.sumbitReport(crewVesselReportDto);
        return ResponseEntity.ok().setData(true);
    }

    /**
     * 周、月报删除（逻辑删除）
     */
    @GetMapping("/del/{id}")
    public ResponseEntity del(@PathVariable("id") Long id) {
        // A fresh entity carrying only the id and the deleted flag is built. Under MyBatis-Plus's
        // default field strategy, updateById leaves null fields out of the UPDATE, so only
        // is_deleted changes.
        CrewVesselReport crewVesselReport = new CrewVesselReport();
        crewVesselReport.setId(id);
        crewVesselReport.setIsDeleted(DeletedStatus.DELETED_TRUE.getValue());
        // The update's result is not checked, so an id matching no row still produces a response
        // with data true.
        crewVesselReportService.updateById(crewVesselReport);
        return ResponseEntity.ok().setData(true);
    }

    /**
     * 查看周、月报
     */
    @GetMapping("/{id}")
    public ResponseEntity detail(@PathVariable("id") Long id) {
        // The id is passed to the service as is, and its detail result is returned as the data.
        return ResponseEntity.ok().setData(crewVesselReportService.detail(id));
    }

    /**
     * 船端待办
     */
    @GetMapping("/todo/{vesslId}")
    public ResponseEntity todo(@PathVariable("vesslId") Long vesslId) {
        return ResponseEntity.ok().setData(true);
    }

    /**
     * 导出周、月报
     */
    @GetMapping("/export/{id}")
    public ResponseEntity export(@PathVariable("id") Long id) {
        // Whatever the service's export returns for the id is sent back as the response data.
        return ResponseEntity.ok().setData(crewVesselReportService.export(id));
    }


}
