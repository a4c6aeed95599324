/*
 * REST endpoints under /app/inspection/deficiency/action save, edit and read the action record of
 * an inspection deficiency. Each call forwards its input to InspectionDeficiencyActionService. A
 * boolean result becomes a bare ok or error ResponseEntity, and a loaded value object is wrapped
 * as data. No exceptions are caught here.
 */
package com.norredex.seacon.backend.hsqe.app.controller;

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

/**
 * app端缺陷措施 Controller
 *
 */
@RestController
@RequestMapping("/app/inspection/deficiency/action")
public class AppInspectionDeficiencyActionController {
    private static final Logger log = LoggerFactory.getLogger(AppInspectionDeficiencyActionController.class);
    @Autowired
    InspectionDeficiencyActionService deficiencyActionService;
    /**
     * 保存缺陷措施
     * @param deficiencyActionDto
     * @return
     */
    @PostMapping("/insert")
    public ResponseEntity insert(@RequestBody InspectionDeficiencyActionDto deficiencyActionDto){
        // A false result from the service becomes an error with no message of its own.
        boolean result =deficiencyActionService.insert(deficiencyActionDto);
        return result?ResponseEntity.ok():ResponseEntity.error();
    }

    /**
     * 修改缺陷措施
     * @param deficiencyActionDto
     * @return
     */
    @PostMapping("/update")
    public ResponseEntity update(@RequestBody InspectionDeficiencyActionDto deficiencyActionDto){
        boolean result =deficiencyActionService.update(deficiencyActionDto);
        // The update endpoint follows the same boolean-to-response rule as insert.
        return result?ResponseEntity.ok():ResponseEntity.error();
    }

    /**
     * 查询缺陷措施
     * @param deficiencyId
     * @return
     */
    @GetMapping("/load")
    public ResponseEntity load(@RequestParam String deficiencyId){
        // The record is looked up by the deficiency id, not by the action's own id, and the result
        // is sent as data whatever it is.
        InspectionDeficiencyActionVo actionVo= deficiencyActionService.load(deficiencyId);
        return ResponseEntity.ok().setData(actionVo);
    }
}
