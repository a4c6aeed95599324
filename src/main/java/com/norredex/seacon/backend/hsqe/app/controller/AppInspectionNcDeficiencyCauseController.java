/*
 * Saves and loads the cause entries of an inspection non-conformity for the app through
 * InspectionNcDeficiencyCauseService. Save takes a JSON array of cause DTOs in a single call. Load
 * returns the service's list for one deficiency id.
 */
package com.norredex.seacon.backend.hsqe.app.controller;

import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.hsqe.app.dto.AppInspectionNcCauseDto;
import com.norredex.seacon.backend.hsqe.service.InspectionNcDeficiencyCauseService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/app/inspection/nc/cause")
public class AppInspectionNcDeficiencyCauseController {

    @Autowired
    private InspectionNcDeficiencyCauseService causeService;

    /**
     * 检查评估app_不符合信息 -  原因
     * @param dtos
     * @return
     */
    @PostMapping("/save")
    public ResponseEntity save(@RequestBody List<AppInspectionNcCauseDto> dtos){
        // The whole list goes to the service in one call, and the status is ok whatever
        // insertAppCauses returns.
        return ResponseEntity.ok().setData(causeService.insertAppCauses(dtos));
    }

    /**
     * 检查评估app_不符合信息 - load
     * @param basicId basicId
     * @return
     */
    @GetMapping("/load")
    public ResponseEntity load(@RequestParam("deficiencyId") String basicId){
        return ResponseEntity.ok().setData(causeService.appList(basicId));
    }
}
