/*
 * Serves a single read-only endpoint, GET /vendor/page. It binds query-string parameters into a
 * VendorQuery, asks the vendor service for a MyBatis-Plus page and wraps that page in a
 * PageResult.
 */
package com.norredex.seacon.backend.pms.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.constant.PageResult;
import com.norredex.seacon.backend.pms.query.VendorQuery;
import com.norredex.seacon.backend.pms.service.VendorService;
import com.norredex.seacon.backend.pms.vo.VendorVo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 物品供应商表
 */
@RestController
@RequestMapping("/vendor")
public class VendorController {

    @Autowired
    private VendorService vendorService;

    @GetMapping("/page")
    public PageResult<VendorVo> getVendorPage(VendorQuery queryParams) {
        // There is no @RequestBody, so every filter and paging field comes from the query string.
        IPage<VendorVo> vendorPage = vendorService.getVendorPage(queryParams);
        return PageResult.success(vendorPage);
    }
}
