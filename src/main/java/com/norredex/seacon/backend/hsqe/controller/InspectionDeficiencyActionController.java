/*
 * Handles corrective actions for inspection deficiencies under /inspection/deficiency/action by
 * passing requests to InspectionDeficiencyActionService. Insert and update both take an
 * InspectionDeficiencyActionDto body and reduce the service's boolean to an ok or error response
 * with no data. Load looks an action up by the deficiency id given as a query parameter, not by an
 * action id, and returns the resulting view as data.
 */
package com.norredex.seacon.backend.hsqe.controller;

import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.hsqe.model.dto.InspectionDeficiencyActionDto;
import com.norredex.seacon.backend.hsqe.model.vo.InspectionDeficiencyActionVo;
import com.norredex.seacon.backend.hsqe.service.InspectionDeficiencyActionService;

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
@RequestMapping("/inspection/deficiency/action")
public class InspectionDeficiencyActionController {
    private static final Logger log = LoggerFactory.getLogger(InspectionDeficiencyActionController.class);
    @Autowired
    InspectionDeficiencyActionService deficiencyActionService;

    @PostMapping("/insert")
    public ResponseEntity insert(@RequestBody InspectionDeficiencyActionDto deficiencyActionDto) {
        boolean result = deficiencyActionService.insert(deficiencyActionDto);
        // Comparing with true is the same as testing result directly; false gives an error with no
        // message.
        return result == true ? ResponseEntity.ok() : ResponseEntity.error();
    }

    @PostMapping("/update")
    public ResponseEntity update(@RequestBody InspectionDeficiencyActionDto deficiencyActionDto) {
        boolean result = deficiencyActionService.update(deficiencyActionDto);
        // Same mapping as insert: true becomes ok and false a bare error.
        return result == true ? ResponseEntity.ok() : ResponseEntity.error();
    }

    @GetMapping("/load")
    public ResponseEntity load(@RequestParam String deficiencyId) {
        // deficiencyId is a required query parameter, and the view is returned with an ok status
        // even if the service returns null.
        InspectionDeficiencyActionVo actionVo = deficiencyActionService.load(deficiencyId);
        return ResponseEntity.ok().setData(actionVo);
    }
}
