/*
 * Manages attachments of a product job plan, found by product code, model and job code, with a
 * file code added for a single record. Listing takes the first three as query parameters. Add and
 * update pass the body entity to ProductJobPlanAttachmentService, and delete pulls the four key
 * parts out of a body entity.
 */
package com.norredex.seacon.backend.pms.controller;

import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.pms.entity.ProductJobPlanAttachmentEntity;
import com.norredex.seacon.backend.pms.service.ProductJobPlanAttachmentService;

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
@RequestMapping("/product-job-plan-attachment")
public class ProductJobPlanAttachmentController {

    @Autowired
    private ProductJobPlanAttachmentService productJobPlanAttachmentService;

    /**
     * All three parameters are required, so Spring answers with a 400 error when any is absent;
     * the data is whatever the service returns for that product, model and job.
     */
    @GetMapping("/list")
    public ResponseEntity list(@RequestParam String productCode, @RequestParam String model, @RequestParam String jobCode) {
        return ResponseEntity.ok().setData(productJobPlanAttachmentService.getByProductCode(productCode, model, jobCode));
    }
    
    @PostMapping
    public ResponseEntity add(@RequestBody ProductJobPlanAttachmentEntity entity) {
        return ResponseEntity.ok().setData(productJobPlanAttachmentService.add(entity));
    }
    
    @PutMapping
    public ResponseEntity update(@RequestBody ProductJobPlanAttachmentEntity entity) {
        return ResponseEntity.ok().setData(productJobPlanAttachmentService.update(entity));
    }
    
    /**
     * Only the four key fields of the body reach the service; the rest of the entity is ignored.
     */
    @DeleteMapping
    public ResponseEntity delete(@RequestBody ProductJobPlanAttachmentEntity entity) {
        return ResponseEntity.ok().setData(productJobPlanAttachmentService.deleteByUniqueKey(entity.getProductCode(), entity.getModel(), entity.getJobCode(), entity.getFileCode()));
    }
}
