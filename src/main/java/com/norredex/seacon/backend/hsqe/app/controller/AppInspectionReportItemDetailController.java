/*
 * Manages the item detail rows of an inspection report for the app through
 * InspectionReportItemDetailService. It can create the rows for a report, read them grouped,
 * delete every row of a report and update many rows at once. Create reads only two fields from its
 * body DTO. The read returns a map from a string key to lists of item view objects. The write
 * handlers map the service's boolean to a bare ok or error.
 */
package com.norredex.seacon.backend.hsqe.app.controller;

import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.hsqe.model.dto.InspectionReportItemDetailDto;
import com.norredex.seacon.backend.hsqe.model.vo.InspectionReportItemDetailVo;
import com.norredex.seacon.backend.hsqe.service.InspectionItemConfigService;
import com.norredex.seacon.backend.hsqe.service.InspectionReportItemDetailService;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/app/inspection/reportItem")
public class AppInspectionReportItemDetailController {

    private static final Logger log = LoggerFactory.getLogger(AppInspectionReportItemDetailController.class);

    @Autowired
    InspectionItemConfigService inspectionItemConfigService;

    @Autowired
    InspectionReportItemDetailService inspectionReportItemDetailService;

    @PostMapping("/createReportItem")
    public ResponseEntity createReportItem(@RequestBody InspectionReportItemDetailDto inspectionReportItemDetailDto){
        // Only inspectionProperty and reportId are taken from the body; any other DTO fields sent
        // are ignored here.
        boolean result = inspectionReportItemDetailService.createReportItem(inspectionReportItemDetailDto.getInspectionProperty(),inspectionReportItemDetailDto.getReportId());
        return result?ResponseEntity.ok():ResponseEntity.error();
    }

    @GetMapping("/queryReportItem")
    public ResponseEntity queryReportItem(@RequestParam String reportId,@RequestParam(required = false) String inspectionType){
        // The grouping key of the returned map is chosen by the service and sent to the client
        // unchanged.
        Map<String, List<InspectionReportItemDetailVo>> reportItemMap = inspectionReportItemDetailService.queryReportItem(reportId,inspectionType);
        return ResponseEntity.ok().setData(reportItemMap);
    }

    @DeleteMapping("/deleteReportItem/{reportId}")
    public ResponseEntity deleteReportItem(@PathVariable("reportId") String reportId){
        // Deletion is by report id, so it targets every item row of that report rather than a
        // single item.
        boolean result = inspectionReportItemDetailService.deleteReportItem(reportId);
        return result?ResponseEntity.ok():ResponseEntity.error();
    }

    @PostMapping("/updateReportItemBatch")
    public ResponseEntity updateReportItemBatch(@RequestBody List<InspectionReportItemDetailDto> reportItemList){
        // A single boolean covers the whole batch, so the response cannot tell which rows failed.
        boolean result = inspectionReportItemDetailService.updateReportItemBatch(reportItemList);
        return result?ResponseEntity.ok():ResponseEntity.error();
    }

}
