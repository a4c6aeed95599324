/*
 * Exposes two product-data endpoints that pass their input straight to ProductDataService: one
 * copies product data to a vessel from a validated JSON body, the other returns a page of vessels
 * mapped to equipment, with its filters bound from request parameters.
 */
package com.norredex.seacon.backend.pms.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.pms.dto.ProductCopyDto;
import com.norredex.seacon.backend.pms.query.ProductDetailQuery;
import com.norredex.seacon.backend.pms.service.ProductDataService;
import com.norredex.seacon.backend.pms.vo.EquipmentMappedVesselsVo;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/product-data")
public class ProductDataController {

    @Autowired
    private ProductDataService productDataService;

    @PostMapping("/copyToVessel")
    public ResponseEntity copyToVessel(@Valid @RequestBody ProductCopyDto dto) {
        productDataService.copyToVessel(dto);
        return ResponseEntity.ok();
    }

    @GetMapping("/mappedVesselsPage")
    public PageResult<EquipmentMappedVesselsVo> queryMappedVesselsPage(ProductDetailQuery query) {
        IPage<EquipmentMappedVesselsVo> page = this.productDataService.queryMappedVesselsPage(query);
        return PageResult.success(page);
    }

}
