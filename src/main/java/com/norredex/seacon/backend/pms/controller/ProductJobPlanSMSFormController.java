/*
 * Handles SMS forms linked to product job plans. Paging binds its filters from query parameters
 * and returns view objects. Adding works in batches through a DTO, while update and delete act on
 * one entity, with delete keyed by product code, model, job code and SMS code. All calls go to
 * ProductJobPlanSMSFormService.
 */
package com.norredex.seacon.backend.pms.controller;

import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.pms.dto.ProductJobPlanSMSFormDto;
import com.norredex.seacon.backend.pms.entity.ProductJobPlanSMSFormEntity;
import com.norredex.seacon.backend.pms.query.ProductJobPlanSMSFormQuery;
import com.norredex.seacon.backend.pms.service.ProductJobPlanSMSFormService;
import com.norredex.seacon.backend.pms.vo.ProductJobPlanSMSFormVo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/product-job-plan-sms-form")
public class ProductJobPlanSMSFormController {

    @Autowired
    private ProductJobPlanSMSFormService jobPlanSMSFormService;

    @GetMapping("/page")
    public PageResult<ProductJobPlanSMSFormVo> page(ProductJobPlanSMSFormQuery queryParams) {
        return PageResult.success(jobPlanSMSFormService.queryPage(queryParams));
    }

    /**
     * There is no single-record add here; one DTO carries the whole batch, and the service's
     * return value is sent back as data.
     */
    @PostMapping("/batch/add")
    public ResponseEntity batchAdd(@RequestBody ProductJobPlanSMSFormDto dto) {
        return ResponseEntity.ok().setData(jobPlanSMSFormService.batchAdd(dto));
    }

    @PutMapping
    public ResponseEntity update(@RequestBody ProductJobPlanSMSFormEntity entity) {
        return ResponseEntity.ok().setData(jobPlanSMSFormService.update(entity));
    }

    /**
     * Only the four key fields of the body reach the service.
     */
    @DeleteMapping
    public ResponseEntity delete(@RequestBody ProductJobPlanSMSFormEntity entity) {
        return ResponseEntity.ok().setData(jobPlanSMSFormService.deleteByUniqueKey(entity.getProductCode(), entity.getModel(), entity.getJobCode(), entity.getSmsCode()));
    }
}
