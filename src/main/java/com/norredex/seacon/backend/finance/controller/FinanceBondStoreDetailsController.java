/*
 * Serves REST endpoints under /financeBondStoreDetails for bond store detail lines: read, create,
 * update, delete, paging, a summary and an import of the previous month's balance. Every handler
 * passes straight through to FinanceBondStoreDetailsService and turns its result into a
 * ResponseEntity or PageResult. save and update fail on a null entity, while delete and
 * importLastMonthBalance fail on a non-empty message string.
 */
package com.norredex.seacon.backend.finance.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.finance.dto.FinanceBondStoreDetailsDto;
import com.norredex.seacon.backend.finance.entity.FinanceBondStoreDetailsEntity;
import com.norredex.seacon.backend.finance.query.FinanceBondStoreDetailsQuery;
import com.norredex.seacon.backend.finance.service.FinanceBondStoreDetailsService;
import com.norredex.seacon.backend.finance.vo.FinanceBondStoreDetailsVo;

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
 *  免税库明细 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/financeBondStoreDetails")
public class FinanceBondStoreDetailsController {

    /**
     * Injected by Spring as a field; it is the only collaborator, and every handler uses it.
     */
    @Autowired
    private FinanceBondStoreDetailsService financeBondStoreDetailsService;

    /**
     * 获取详情
     * @param id
     * @return
     */
    @GetMapping("/{id}")
    public ResponseEntity getData(@PathVariable Long id) {
        // Returns the service result as data under ok without checking it for null.
        return ResponseEntity.ok().setData(financeBondStoreDetailsService.getById(id));
    }

    /**
     * 新增
     */
    @PostMapping
    public ResponseEntity save(@RequestBody FinanceBondStoreDetailsDto dto) {
        FinanceBondStoreDetailsEntity entity = financeBondStoreDetailsService.save(dto);
        // A null entity from save counts as failure; otherwise the entity itself is sent back as
        // data.
        return entity != null ? ResponseEntity.ok().setData(entity) : ResponseEntity.error();
    }

    /**
     * 修改
     */
    @PutMapping
    public ResponseEntity update(@RequestBody FinanceBondStoreDetailsDto dto) {
        FinanceBondStoreDetailsEntity entity = financeBondStoreDetailsService.update(dto);
        return entity != null ? ResponseEntity.ok().setData(entity) : ResponseEntity.error();
    }

    /**
     * 删除
     */
    @DeleteMapping("/{id}")
    public ResponseEntity delete(@PathVariable Long id) {
        String ret = financeBondStoreDetailsService.deleteById(id);
        // null or "" means the delete went through; any other text is returned as the error
        // message.
        if (StringUtils.isEmpty(ret)) {
            return ResponseEntity.ok();
        }
        return ResponseEntity.error(ret);
    }

    /**
     * 分页查询
     */
    @PostMapping("/page")
    public PageResult<FinanceBondStoreDetailsVo> page(@RequestBody FinanceBondStoreDetailsQuery param) {
        // The query body carries the paging and filter parameters, and PageResult.success wraps
        // the IPage that the service returns.
        IPage<FinanceBondStoreDetailsVo> page = financeBondStoreDetailsService.pageList(param);
        return PageResult.success(page);
    }

    /**
     * 汇总信息
     */
    @PostMapping("/summaryData")
    public ResponseEntity summaryData(@RequestBody FinanceBondStoreDetailsQuery param) {
        // Takes the same query type as the page endpoint and returns the service's summary object
        // as data, with no further checks.
        return ResponseEntity.ok().setData(financeBondStoreDetailsService.summaryData(param));
    }

    /**
     * 导入上月结余
     */
    @PostMapping("/importLastMonthBalance")
    public ResponseEntity importLastMonthBalance(@RequestBody FinanceBondStoreDetailsDto dto) {
        String ret = financeBondStoreDetailsService.importLastMonthBalance(dto);
        // Follows the same rule as delete: an empty result means the import succeeded, and any
        // text is the reason it did not.
        if (StringUtils.isEmpty(ret)) {
            return ResponseEntity.ok();
        }
        return ResponseEntity.error(ret);
    }
}
