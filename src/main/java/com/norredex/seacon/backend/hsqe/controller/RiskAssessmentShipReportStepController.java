/*
 * Maps step requests under /riskAssessmentShipReportStep onto RiskAssessmentShipReportStepService:
 * insert a step, list the steps of one report, delete a step and rename it. The controller only
 * converts service results. A null entity or a false flag becomes an error response with fixed
 * text, and anything else is returned as data.
 */
package com.norredex.seacon.backend.hsqe.controller;

import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.hsqe.model.dto.RiskAssessmentShipReportStepDto;
import com.norredex.seacon.backend.hsqe.model.entity.RiskAssessmentShipReportStepEntity;
import com.norredex.seacon.backend.hsqe.model.vo.RiskAssessmentShipReportStepVo;
import com.norredex.seacon.backend.hsqe.service.RiskAssessmentShipReportStepService;

import java.util.List;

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
@RequestMapping("/riskAssessmentShipReportStep")
public class RiskAssessmentShipReportStepController {

    private static final Logger log = LoggerFactory.getLogger(RiskAssessmentShipReportStepController.class);


    @Autowired
    private RiskAssessmentShipReportStepService stepService;


    @PostMapping("/insert")
    public ResponseEntity insertStep(@RequestBody RiskAssessmentShipReportStepDto stepDto) {
        // A null entity from insertStep is the only failure case. It is answered with a fixed
        // failure message, and the saved entity is returned otherwise.
        RiskAssessmentShipReportStepEntity entity = stepService.insertStep(stepDto);
        return entity != null ? ResponseEntity.ok().setData(entity) : ResponseEntity.error("新增步骤失败");
    }

    @GetMapping("/listByReportId")
    public ResponseEntity listByReportId(@RequestParam Long reportId) {
        // reportId uses a required @RequestParam, so Spring rejects a request without it before
        // this method runs. An empty list is still returned as ok.
        List<RiskAssessmentShipReportStepVo> stepList = stepService.getStepsByReportId(reportId);
        return ResponseEntity.ok().setData(stepList);
    }

    @DeleteMapping("/deleteStep/{stepId}")
    public ResponseEntity deleteStep(@PathVariable Long stepId) {
        // Any false from deleteStepWithCheck, whatever the reason inside the service, produces the
        // same "delete failed" reply.
        boolean success = stepService.deleteStepWithCheck(stepId);
        if (success) {
            return ResponseEntity.ok().setData("delete success");
        } else {
            return ResponseEntity.error("delete failed");
        }
    }

    @PostMapping("/updateStepName")
    public ResponseEntity updateStepName(@RequestBody RiskAssessmentShipReportStepDto stepDto) {
        // The same step DTO as insert carries the id and new name. A false result maps to "update
        // failed".
        boolean success = stepService.updateStepName(stepDto);
        if (success) {
            return ResponseEntity.ok().setData("update success");
        } else {
            return ResponseEntity.error("update failed");
        }
    }


}
