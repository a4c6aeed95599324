/*
 * Handles spare parts attached to product job plans. Records are keyed by product code, model, job
 * code and part number. Paging, single and batch add, update and delete all forward to
 * ProductJobPlanSparePartService and send its result back as response data.
 */
package com.norredex.seacon.backend.pms.controller;

import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.pms.dto.ProductJobPlanSparePartDto;
import com.norredex.seacon.backend.pms.entity.ProductJobPlanSarePartEntity;
import com.norredex.seacon.backend.pms.query.ProductJobPlanSarePartQuery;
import com.norredex.seacon.backend.pms.service.ProductJobPlanSparePartService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/product-job-plan-spare-part")
public class ProductJobPlanSparePartController {

    @Autowired
    private ProductJobPlanSparePartService service;

    /**
     * The query comes in a JSON body, so paging here is a POST, unlike the GET paging of the SMS
     * form controller.
     */
    @PostMapping("/page")
    public PageResult page(@RequestBody ProductJobPlanSarePartQuery queryParams) {
        return PageResult.success(service.queryPage(queryParams));
    }

    /**
     * All four key parts are required request parameters. The fourth is named partNumber here, but
     * delete reads it from sparePartNumber in the body.
     */
    @GetMapping
    public ResponseEntity get(@RequestParam String productCode, @RequestParam String model, @RequestParam String jobCode, @RequestParam String partNumber) {
        return ResponseEntity.ok().setData(service.getByUniqueKey(productCode, model, jobCode, partNumber));
    }

    @PostMapping
    public ResponseEntity add(@RequestBody ProductJobPlanSarePartEntity entity) {
        return ResponseEntity.ok().setData(service.add(entity));
    }

    /**
     * Batch insertion takes a DTO rather than a list, so single and batch adds share the service
     * but take different payloads.
     */
    @PostMapping("/batch/add")
    public ResponseEntity batchAdd(@RequestBody ProductJobPlanSparePartDto entity) {
        return ResponseEntity.ok().setData(service.batchAdd(entity));
    }

    @PutMapping
    public ResponseEntity update(@RequestBody ProductJobPlanSarePartEntity entity) {
        return ResponseEntity.ok().setData(service.update(entity));
    }

    @DeleteMapping
    public ResponseEntity delete(@RequestBody ProductJobPlanSarePartEntity entity) {
        return ResponseEntity.ok().setData(service.deleteByUniqueKey(entity.getProductCode(), entity.getModel(), entity.getJobCode(), entity.getSparePartNumber()));
    }
}
