/*
 * Provides REST endpoints under /financeBondStoreInventory for bond store stock-taking records:
 * read, create, update, delete, paging, a summary and an import of last month's closing inventory.
 * Handlers delegate to FinanceBondStoreInventoryService. save and update report success as an int
 * result, while delete and the import report failure as a message string.
 */
package com.norredex.seacon.backend.finance.controller;

import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.finance.dto.FinanceBondStoreInventoryDto;
import com.norredex.seacon.backend.finance.query.FinanceBondStoreInventoryQuery;
import com.norredex.seacon.backend.finance.service.FinanceBondStoreInventoryService;
import com.norredex.seacon.backend.finance.vo.FinanceBondStoreInventoryVo;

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
 *  免税库盘存 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/financeBondStoreInventory")
public class FinanceBondStoreInventoryController {

    /**
     * Injected by Spring as a field; it is the single delegate for every endpoint.
     */
    @Autowired
    private FinanceBondStoreInventoryService financeBondStoreInventoryService;

    /**
     * 获取详情
     * @param id
     * @return
     */
    @GetMapping("/{id}")
    public ResponseEntity getData(@PathVariable Long id) {
        // Passes the service result through as data; no null check is made here.
        return ResponseEntity.ok().setData(financeBondStoreInventoryService.getById(id));
    }

    /**
     * 新增
     */
    @PostMapping
    public ResponseEntity save(@RequestBody FinanceBondStoreInventoryDto dto) {
        int ret = financeBondStoreInventoryService.save(dto);
        // Only a positive int counts as success, so 0 or a negative value gives an error with no
        // message.
        return ret > 0 ? ResponseEntity.ok() : ResponseEntity.error();
    }

    /**
     * 修改
     */
    @PutMapping
    public ResponseEntity update(@RequestBody FinanceBondStoreInventoryDto dto) {
        int ret = financeBondStoreInventoryService.update(dto);
        // Same rule as save: a value of 1 or more is ok, and 0 or less is an error.
        return ret > 0 ? ResponseEntity.ok() : ResponseEntity.error();
    }

    /**
     * 删除
     */
    @DeleteMapping("/{id}")
    public ResponseEntity delete(@PathVariable Long id) {
        String ret = financeBondStoreInventoryService.deleteById(id);
        // Null or empty text means success; anything else is sent back as the error message.
        if (StringUtils.isEmpty(ret)) {
            return ResponseEntity.ok();
        }
        return ResponseEntity.error(ret);
    }

    /**
     * 分页查询
     */
    @PostMapping("/page")
    public PageResult<FinanceBondStoreInventoryVo> page(@RequestBody FinanceBondStoreInventoryQuery param) {
        // PageResult.success wraps the service's page directly, with no post-processing.
        return PageResult.success(financeBondStoreInventoryService.pageList(param));
    }

    /**
     * 汇总信息
     */
    @PostMapping("/summaryData")
    public ResponseEntity summaryData(@RequestBody FinanceBondStoreInventoryQuery param) {
        // Takes the same query type as the page endpoint and returns whatever summary the service
        // builds as data.
        return ResponseEntity.ok().setData(financeBondStoreInventoryService.summaryData(param));
    }

    /**
     * 导入上月结盘
     */
    @PostMapping("/importLastMonthInventory")
    public ResponseEntity importLastMonthInventory(@RequestBody FinanceBondStoreInventoryDto dto) {
        String ret = financeBondStoreInventoryService.importLastMonthInventory(dto);
        // Empty or null means the import succeeded; non-empty text is returned as the error
        // reason.
        if (StringUtils.isEmpty(ret)) {
            return ResponseEntity.ok();
        }
        return ResponseEntity.error(ret);
    }
}
