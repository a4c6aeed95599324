/*
 * Provides list, paged list, single-record, duplicate-name check, insert and update endpoints for
 * risk assessment hazards. Each takes a RiskAssessmentHazardsDto JSON body and delegates to
 * RiskAssessmentHazardsService. Reads return the service result as ok data, insert returns the
 * Long the service gives back, and update maps a false result to a bare error.
 */
package com.norredex.seacon.backend.hsqe.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.common.core.exception.BusinessException;
import com.norredex.seacon.backend.hsqe.model.dto.RiskAssessmentHazardsDto;
import com.norredex.seacon.backend.hsqe.model.entity.RiskAssessmentHazardsEntity;
import com.norredex.seacon.backend.hsqe.service.RiskAssessmentHazardsService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/riskAssessmentHazards")
public class RiskAssessmentHazardsController {
    @Autowired
    private RiskAssessmentHazardsService riskAssessmentHazardsService;

    @PostMapping("/list")
    public ResponseEntity list(@RequestBody(required = false) RiskAssessmentHazardsDto riskAssessmentHazardsDto) {
        return ResponseEntity.ok().setData(riskAssessmentHazardsService.queryAll(riskAssessmentHazardsDto));
    }

    @PostMapping("/listPage")
    public PageResult listPage(@RequestBody RiskAssessmentHazardsDto riskAssessmentHazardsDto) {
        IPage<RiskAssessmentHazardsEntity> resultPage = riskAssessmentHazardsService.queryAllByPage(riskAssessmentHazardsDto);
        return PageResult.success(resultPage);
    }

    @PostMapping("/info")
    public ResponseEntity info(@RequestBody RiskAssessmentHazardsDto riskAssessmentHazardsDto) {
        return ResponseEntity.ok().setData(riskAssessmentHazardsService.queryOne(riskAssessmentHazardsDto));
    }

    @PostMapping("/sameNameCheck")
    public ResponseEntity sameNameCheck(@RequestBody RiskAssessmentHazardsDto riskAssessmentHazardsDto) {
        // The response status is ok whatever the check finds, so the caller must read the returned
        // data to learn the outcome.
        return ResponseEntity.ok().setData(riskAssessmentHazardsService.sameNameCheck(riskAssessmentHazardsDto));
    }

    @PostMapping("/insert")
    public ResponseEntity save(@RequestBody RiskAssessmentHazardsDto riskAssessmentHazardsDto) throws BusinessException {
        // insert declares the BusinessException from the common core package, a different class
        // from the one the base and project controllers declare, and it is not caught here.
        Long result = riskAssessmentHazardsService.insert(riskAssessmentHazardsDto);
        return ResponseEntity.ok().setData(result);
    }

    @PostMapping("/update")
    public ResponseEntity update(@RequestBody RiskAssessmentHazardsDto riskAssessmentHazardsDto) {
        boolean result = riskAssessmentHazardsService.update(riskAssessmentHazardsDto);
        // A false result gives an error with no message.
        return result ? ResponseEntity.ok() : ResponseEntity.error();
    }
}
