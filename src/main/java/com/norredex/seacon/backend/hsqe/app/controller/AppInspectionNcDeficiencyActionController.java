/*
 * Lets the app save and load the action part of an inspection non-conformity through
 * InspectionNcDeficiencyActionService. Save passes the DTO on and returns whatever insertAppAction
 * yields as data. Load looks the record up by the deficiency id from the request.
 */
package com.norredex.seacon.backend.hsqe.app.controller;

import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.hsqe.app.dto.AppInspectionNcActionDto;
import com.norredex.seacon.backend.hsqe.service.InspectionNcDeficiencyActionService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/app/inspection/nc/action")
public class AppInspectionNcDeficiencyActionController {

    @Autowired
    private InspectionNcDeficiencyActionService actionService;

    /**
     * 检查评估
     * @param actionDto AppInspectionNcActionDto
     * @return
     */
    @PostMapping("/save")
    public ResponseEntity save(@RequestBody AppInspectionNcActionDto actionDto){

        // The status is ok whatever insertAppAction returns; only an exception from the service
        // would change the outcome.
        return ResponseEntity.ok().setData(actionService.insertAppAction(actionDto));
    }

    /**
     * 加载
     * @param basicId basicId
     * @return
     */
    @GetMapping("/load")
    public ResponseEntity load(@RequestParam("deficiencyId") Long basicId){
        if (basicId==null){
            return ResponseEntity.error("basicId is null");
        }
        return ResponseEntity.ok().setData(actionService.load(basicId));
    }
}
