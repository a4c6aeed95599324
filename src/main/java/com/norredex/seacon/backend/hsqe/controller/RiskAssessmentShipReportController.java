/*
 * Exposes HTTP endpoints under /riskAssessmentShipReport that pass each request to
 * RiskAssessmentShipReportService and wrap the result in the shared response types. Paging returns
 * a PageResult built from the service's IPage, and the other endpoints put the service result into
 * ResponseEntity data. Saving, reading detail and numbering each come in two forms. saveShipReport
 * takes RiskAssessmentShipReportSaveDTO, while saveShipReportNew takes the create DTO.
 * getReportDetail returns the save DTO, while getReportDetailNew returns the detail VO. The
 * controller holds no state besides the injected service, so the order of calls is left to the
 * client and the service.
 */
package com.norredex.seacon.backend.hsqe.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.hsqe.model.dto.RiskAssessmentShipReportCreateDTO;
import com.norredex.seacon.backend.hsqe.model.dto.RiskAssessmentShipReportSaveDTO;
import com.norredex.seacon.backend.hsqe.model.entity.RiskAssessmentShipReportEntity;
import com.norredex.seacon.backend.hsqe.model.query.RiskAssessmentShipReportQuery;
import com.norredex.seacon.backend.hsqe.model.vo.RiskAssessmentShipReportDetailVO;
import com.norredex.seacon.backend.hsqe.model.vo.RiskAssessmentShipReportVo;
import com.norredex.seacon.backend.hsqe.service.RiskAssessmentShipReportService;
import com.norredex.seacon.backend.system.exception.BusinessException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/riskAssessmentShipReport")
public class RiskAssessmentShipReportController {

    private static final Logger log = LoggerFactory.getLogger(RiskAssessmentShipReportController.class);

    @Autowired
    private RiskAssessmentShipReportService shipReportService;


    @GetMapping("/page")
    public PageResult listPage(RiskAssessmentShipReportQuery queryParams) {
        IPage<RiskAssessmentShipReportVo> resPage = shipReportService.getPage(queryParams);
        return PageResult.success(resPage);
    }

    @GetMapping("/export")
    public ResponseEntity export(Long id) throws BusinessException {
        return ResponseEntity.ok().setData(shipReportService.export(id));
    }

    @PostMapping("/saveShipReport")
    public ResponseEntity saveShipReport(@RequestBody RiskAssessmentShipReportSaveDTO reportSaveDTO) {
        RiskAssessmentShipReportEntity reportEntity =  shipReportService.saveShipReport(reportSaveDTO);
        // A null entity from the service is the only failure this handler checks. It becomes an
        // error response with the fixed text "save error".
        return reportEntity != null ? ResponseEntity.ok().setData(reportEntity) : ResponseEntity.error("save error");
    }

    @PostMapping("/saveShipReportNew")
    public ResponseEntity saveShipReportNew(@RequestBody RiskAssessmentShipReportCreateDTO createDTO) throws BusinessException {
        RiskAssessmentShipReportEntity reportEntity =  shipReportService.saveShipReportNew(createDTO);
        // Same null check as saveShipReport, but the create DTO goes through saveShipReportNew. A
        // BusinessException from that call leaves the handler unhandled here.
        return reportEntity != null ? ResponseEntity.ok().setData(reportEntity) : ResponseEntity.error("save error");
    }

    @GetMapping("/getReportDetailNew")
    public ResponseEntity getReportDetailNew(@RequestParam Long reportId) {
        RiskAssessmentShipReportDetailVO detailVO = shipReportService.getReportDetailNew(reportId);
        // A null detail is turned into a "Report not found" error. By contrast, getReportDetail
        // below returns whatever the service gives, null included, as ok data.
        return detailVO != null ? ResponseEntity.ok().setData(detailVO) : ResponseEntity.error("Report not found");
    }


    @GetMapping("/getReportDetail")
    public ResponseEntity getReportDetail(@RequestParam Long reportId) {
        RiskAssessmentShipReportSaveDTO report =  shipReportService.getReportWithHazards(reportId);
        return ResponseEntity.ok().setData(report);
    }

    @PostMapping("/deleteReport")
    public ResponseEntity deleteReport(@RequestBody RiskAssessmentShipReportSaveDTO reportSaveDTO) {
        // Only reportId is read from the posted body, and every other field is ignored. The reply
        // is always "delete success" once deleteReport returns without throwing.
        shipReportService.deleteReport(reportSaveDTO.getReportId());
        return ResponseEntity.ok("delete success");
    }

    @GetMapping("/getNextReportNum")
    public ResponseEntity getNextReportNum(){
        // Both numbering endpoints return the next report number as a plain String in the response
        // data. Each one calls its own service method.
        String reportNo =  shipReportService.getNextReportNum();
        return ResponseEntity.ok().setData(reportNo);
    }

    @GetMapping("/getNextReportNumNew")
    public ResponseEntity getNextReportNumNew(){
        String reportNo =  shipReportService.getNextReportNumNew();
        return ResponseEntity.ok().setData(reportNo);
    }


}
