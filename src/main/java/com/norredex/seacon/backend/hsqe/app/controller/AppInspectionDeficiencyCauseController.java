/*
 * REST endpoints under /app/inspection/deficiency/cause handle the causes attached to an
 * inspection deficiency. Saving takes the whole list in one request and maps the service's single
 * boolean to ok or error. Reading returns the causes for one deficiency, grouped by the service
 * into lists under string keys. All real work is done by InspectionDeficiencyCauseService.
 */
package com.norredex.seacon.backend.hsqe.app.controller;

import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.hsqe.model.dto.InspectionDeficiencyCauseDto;
import com.norredex.seacon.backend.hsqe.model.vo.InspectionDeficiencyCauseVo;
import com.norredex.seacon.backend.hsqe.service.InspectionDeficiencyCauseService;

import java.util.List;
import java.util.Map;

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
 * app端缺陷原因Controller
 * @ClassName: AppInspectionDeficiencyCauseController
 */
@RestController
@RequestMapping("/app/inspection/deficiency/cause")
public class AppInspectionDeficiencyCauseController {
    private static final Logger log = LoggerFactory.getLogger(AppInspectionDeficiencyCauseController.class);
    @Autowired
    InspectionDeficiencyCauseService deficiencyCauseService;
    /**
     * Description: 保存缺陷原因列表
     * @param causeDtoList
     * @return
     */
    @PostMapping("/save")
    public ResponseEntity save(@RequestBody List<InspectionDeficiencyCauseDto> causeDtoList){
        // One boolean covers the whole list, so a partial failure inside the service shows up only
        // as a bare error.
        boolean result =deficiencyCauseService.save(causeDtoList);
        return result? ResponseEntity.ok():ResponseEntity.error();
    }
    /**
     * Description: 查询缺陷原因列表
     * @param deficiencyId
     * @return
     */
    @GetMapping("/queryCause")
    public ResponseEntity queryCause(@RequestParam String deficiencyId){
        // The service chooses the map keys, and the map is wrapped as data even when it is empty.
        Map<String, List<InspectionDeficiencyCauseVo>> voListMap =deficiencyCauseService.queryCause(deficiencyId);
        return ResponseEntity.ok().setData(voListMap);
    }
}
