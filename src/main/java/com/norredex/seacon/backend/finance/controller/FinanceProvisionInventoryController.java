/*
 * Offers REST endpoints under /financeProvisionInventory for provision store closing inventory
 * records, limited to read, create, update and delete. Each handler delegates to
 * FinanceProvisionInventoryService. Create and update succeed only on a positive int result, and
 * delete fails when the service returns non-empty text.
 */
package com.norredex.seacon.backend.finance.controller;

import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.finance.dto.FinanceProvisionInventoryDto;
import com.norredex.seacon.backend.finance.service.FinanceProvisionInventoryService;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 *  伙食库结盘 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/financeProvisionInventory")
public class FinanceProvisionInventoryController {

    /**
     * Injected by Spring as a field; every handler delegates to it.
     */
    @Autowired
    private FinanceProvisionInventoryService financeProvisionInventoryService;

    /**
     * 获取详情
     * @param id
     * @return
     */
    @GetMapping("/{id}")
    public ResponseEntity getData(@PathVariable Long id) {
        // The service result is returned as data under ok without any check.
        return ResponseEntity.ok().setData(financeProvisionInventoryService.getById(id));
    }

    /**
     * 新增
     */
    @PostMapping
    public ResponseEntity save(@RequestBody FinanceProvisionInventoryDto dto) {
        int ret = financeProvisionInventoryService.save(dto);
        // Any value above 0 is success; 0 or below yields an error without a message.
        return ret > 0 ? ResponseEntity.ok() : ResponseEntity.error();
    }

    /**
     * 修改
     */
    @PutMapping
    public ResponseEntity update(@RequestBody FinanceProvisionInventoryDto dto) {
        int ret = financeProvisionInventoryService.update(dto);
        // Same positive-int rule as save.
        return ret > 0 ? ResponseEntity.ok() : ResponseEntity.error();
    }

    /**
     * 删除
     */
    @DeleteMapping("/{id}")
    public ResponseEntity delete(@PathVariable Long id) {
        String ret = financeProvisionInventoryService.deleteById(id);
        // null or "" from the service means success; any other text becomes the error message.
        if (StringUtils.isEmpty(ret)) {
            return ResponseEntity.ok();
        }
        return ResponseEntity.error(ret);
    }
}
