/*
 * REST endpoints under /inspection/nc/deficiency/action that create, update and load the
 * corrective-action record of a deficiency. Each handler delegates to
 * InspectionNcDeficiencyActionService. Insert and update map the service's boolean to ok or error,
 * and load returns the action view object as response data.
 */
package com.norredex.seacon.backend.hsqe.controller;

import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.hsqe.model.dto.InspectionNcDeficiencyActionDto;
import com.norredex.seacon.backend.hsqe.model.vo.InspectionNcDeficiencyActionVo;
import com.norredex.seacon.backend.hsqe.service.InspectionNcDeficiencyActionService;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 表 7：不符合项纠正措施
 */
@Slf4j
@RestController
@RequestMapping("/inspection/nc/deficiency/action")
public class InspectionNcDeficiencyActionController {

    /**
     * The single injected service used by all three endpoints.
     */
    @Autowired
    InspectionNcDeficiencyActionService deficiencyActionService;

    /**
     * 新增问题点纠正措施信息
     *
     * @param deficiencyActionDto deficiencyActionDto
     * @return Y/N
     */
    @PostMapping("/insert")
    public ResponseEntity insert(@RequestBody InspectionNcDeficiencyActionDto deficiencyActionDto) {
        boolean result = deficiencyActionService.insert(deficiencyActionDto);
        // A false result yields ResponseEntity.error() with no explanation attached.
        return result ? ResponseEntity.ok() : ResponseEntity.error();
    }

    /**
     * 问题点纠正措施信息更新
     *
     * @param deficiencyActionDto deficiencyActionDto
     * @return Y/N
     */
    @PostMapping("/update")
    public ResponseEntity update(@RequestBody InspectionNcDeficiencyActionDto deficiencyActionDto) {
        // Whether the record is matched by its own id or by deficiency id depends on the DTO
        // contents and the service.
        boolean result = deficiencyActionService.update(deficiencyActionDto);
        return result ? ResponseEntity.ok() : ResponseEntity.error();
    }


    /**
     * 获取纠正措施信息
     *
     * @param deficiencyId deficiencyId
     * @return vo
     */
    @GetMapping("/load")
    public ResponseEntity load(@RequestParam String deficiencyId) {
        // The lookup is keyed by the deficiency's id, not by an id of the action record itself.
        InspectionNcDeficiencyActionVo actionVo = deficiencyActionService.load(deficiencyId);
        // The view object is returned with ok status even when the service returns null, since
        // there is no null check here.
        return ResponseEntity.ok().setData(actionVo);
    }
}
