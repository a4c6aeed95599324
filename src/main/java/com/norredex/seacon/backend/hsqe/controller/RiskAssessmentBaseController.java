/*
 * Serves risk assessment base records over REST by passing each request straight to
 * RiskAssessmentBaseService. The endpoints are a GET page bound from query parameters, a list and
 * a paged list taking JSON bodies, and one detail lookup by base id and vessel type. Paged results
 * are wrapped with PageResult.success, and the others are returned as ok data.
 */
package com.norredex.seacon.backend.hsqe.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.hsqe.model.dto.RiskAssessmentBaseDto;
import com.norredex.seacon.backend.hsqe.model.entity.RiskAssessmentBaseEntity;
import com.norredex.seacon.backend.hsqe.model.query.RiskAssessmentBaseQuery;
import com.norredex.seacon.backend.hsqe.service.RiskAssessmentBaseService;
import com.norredex.seacon.backend.system.exception.BusinessException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/riskAssessmentBase")
public class RiskAssessmentBaseController {
    @Autowired
    private RiskAssessmentBaseService riskAssessmentBaseService;

    @GetMapping("/page")
    public PageResult page(RiskAssessmentBaseQuery queryParams) {
        return PageResult.success(riskAssessmentBaseService.getPage(queryParams));
    }

    @PostMapping("/list")
    public ResponseEntity list(@RequestBody(required = false) RiskAssessmentBaseDto riskAssessmentBaseDto) {
        return ResponseEntity.ok().setData(riskAssessmentBaseService.queryAll(riskAssessmentBaseDto));
    }

    @PostMapping("/listPage")
    public PageResult listPage(@RequestBody RiskAssessmentBaseDto riskAssessmentBaseDto) throws BusinessException {
        IPage<RiskAssessmentBaseEntity> respage = riskAssessmentBaseService.queryAllByPage(riskAssessmentBaseDto);

        return PageResult.success(respage);
    }

    @GetMapping("/getBaseDetailNew")
    public ResponseEntity getBaseDetailNew(@RequestParam Long baseId, @RequestParam String vesselType) {
        return ResponseEntity.ok().setData(riskAssessmentBaseService.getBaseDetailNew(baseId, vesselType));
    }
}
