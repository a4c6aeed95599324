package com.norredex.seacon.backend.hsqe.controller;

import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.hsqe.model.dto.InspectionDeficiencyCauseDto;
import com.norredex.seacon.backend.hsqe.model.vo.InspectionDeficiencyCauseVo;
import com.norredex.seacon.backend.hsqe.service.InspectionDeficiencyCauseService;

import java.util.List;
import java.util.Map;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 问题点根本原因
 */
@Slf4j
@RestController
@RequestMapping("/inspection/deficiency/cause")
public class InspectionDeficiencyCauseController{

    /**
     * Field-injected; the controller only converts the service's boolean or map into a response.
     */
    @Autowired
    InspectionDeficiencyCauseService deficiencyCauseService;

    /**
     * Save the inspection deficiency cause analysis information.
     *
     * @param causeDtoList The DTOs containing the cause analysis information.
     * @return A response entity indicating the success or failure of the operation.
     */
    @PostMapping("/save")
    public ResponseEntity save(@RequestBody List<InspectionDeficiencyCauseDto> causeDtoList) {
        // The whole list is saved in one call, so the service alone decides how a partial failure
        // is reported; false becomes an error response.
        boolean result = deficiencyCauseService.save(causeDtoList);
        return result ? ResponseEntity.ok() : ResponseEntity.error();
    }

    /**
     * Query the cause analysis information based on the deficiency ID.
     *
     * @param deficiencyId The ID of the deficiency for which cause analysis information is requested.
     * @return A response entity containing a map of cause analysis information for the given deficiency ID.
     */
    @GetMapping("/queryCause")
    public ResponseEntity queryCause(@RequestParam String deficiencyId) {
        // Results are grouped into lists under string keys chosen by the service, and are looked
        // up by deficiency id, not by cause id.
        Map<String,List<InspectionDeficiencyCauseVo>> voListMap = deficiencyCauseService.queryCause(deficiencyId);
        return ResponseEntity.ok().setData(voListMap);
    }

}
