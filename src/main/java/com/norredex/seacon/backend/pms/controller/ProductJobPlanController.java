/*
 * Exposes job plans of a product over REST. A paged search takes its filters from a JSON body, and
 * a single plan is looked up by product code, model and job code. Add, update and delete each
 * forward to ProductJobPlanService and return its result as the data of an ok response.
 */
package com.norredex.seacon.backend.pms.controller;

import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.pms.entity.ProductJobPlanEntity;
import com.norredex.seacon.backend.pms.query.ProductJobPlanQuery;
import com.norredex.seacon.backend.pms.service.ProductJobPlanService;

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
@RequestMapping(value = "/product-job-plan")
public class ProductJobPlanController {
    @Autowired
    ProductJobPlanService productJobPlanService;

    /**
     * The query arrives as a JSON body, so this read is a POST; the query goes to
     * selectByProductCode and the result is wrapped as a PageResult.
     */
    @PostMapping(value = "/page")
    public PageResult list(@RequestBody ProductJobPlanQuery query) {
        return PageResult.success(productJobPlanService.selectByProductCode(query));
    }

    /**
     * 根据 productCode、model、jobCode 查询作业计划
     * 
     * @param productCode 产品编码
     * @param model 型号
     * @param jobCode 作业编码
     * @return 作业计划
     */
    @GetMapping
    public ResponseEntity getByUnique(@RequestParam String productCode, @RequestParam String model, @RequestParam String jobCode) {
        return ResponseEntity.ok().setData(productJobPlanService.getByUniqueKey(productCode, model, jobCode));
    }

    @PostMapping
    public ResponseEntity add(@RequestBody ProductJobPlanEntity entity) {
        return ResponseEntity.ok().setData(productJobPlanService.add(entity));
    }

    @PutMapping
    public ResponseEntity update(@RequestBody ProductJobPlanEntity entity) {
        return ResponseEntity.ok().setData(productJobPlanService.update(entity));
    }

    /**
     * The key handed to delete is the entity's equipmentCode, model and jobCode, so the client
     * must supply equipmentCode in the body; productCode is not read here.
     */
    @DeleteMapping
    public ResponseEntity delete(@RequestBody ProductJobPlanEntity entity) {
        return ResponseEntity.ok().setData(productJobPlanService.delete(entity.getEquipmentCode(), entity.getModel(), entity.getJobCode()));
    }
}
