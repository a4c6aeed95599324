/*
 * Serves CRUD for product details keyed by product code and model. Reads, deletes, batch-add and
 * single updates go to ProductDetailService, while single add and the batch-update route go
 * through ProductCodeTreeService. Each handler wraps the service result as the data of an ok
 * response.
 */
package com.norredex.seacon.backend.pms.controller;

import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.pms.entity.ProductDetailEntity;
import com.norredex.seacon.backend.pms.service.ProductCodeTreeService;
import com.norredex.seacon.backend.pms.service.ProductDetailService;

import java.util.List;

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
@RequestMapping("/product-detail")
public class ProductDetailController {

    @Autowired
    private ProductDetailService productDetailService;

    /**
     * Used only for the two write paths that go through the product code tree rather than the
     * detail service.
     */
    @Autowired
    private ProductCodeTreeService treeService;

    /**
     * 根据 productCode 和 model 查询详情
     * 
     * @param productCode 产品编码
     * @param model 型号
     * @return 产品详情
     */
    @GetMapping
    public ResponseEntity getProductDetail(@RequestParam String productCode,
                                          @RequestParam String model) {
        return ResponseEntity.ok().setData(productDetailService.getVoByUnique(productCode, model));
    }

    /**
     * The body is a whole entity, but only its productCode and model are passed on; its other
     * fields are ignored.
     */
    @DeleteMapping
    public ResponseEntity delete(@RequestBody ProductDetailEntity entity) {
        return ResponseEntity.ok().setData(productDetailService.deleteByProductCode(entity.getProductCode(), entity.getModel()));
    }

    @PostMapping("/batch-add")
    public ResponseEntity batchInsert(@RequestBody List<ProductDetailEntity> list) {
        return ResponseEntity.ok().setData(productDetailService.batchInsert(list));
    }

    @PostMapping
    public ResponseEntity add(@RequestBody ProductDetailEntity entity) {
        return ResponseEntity.ok().setData(treeService.add(entity));
    }

    /**
     * Spring still resolves this path under /product-detail even without a leading slash. The list
     * goes to treeService.batchInsert, the same tree service that handles single adds.
     */
    @PostMapping("batch-update")
    public ResponseEntity batchUpdate(@RequestBody List<ProductDetailEntity> list) {
        return ResponseEntity.ok().setData(treeService.batchInsert(list));
    }

    @PutMapping
    public ResponseEntity update(@RequestBody ProductDetailEntity entity) {
        return ResponseEntity.ok().setData(productDetailService.updateSelective(entity));
    }
}
