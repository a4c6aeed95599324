/*
 * Exposes REST endpoints under /financeShipLedger for ship ledger entries: read, create, update,
 * delete, paging, export and one-step submission. Each handler delegates to
 * FinanceShipLedgerService. Create succeeds on a non-null VO, update on a positive int and delete
 * on empty text. Export and submitAll return the service result directly and let IOException or
 * ServiceException propagate.
 */
package com.norredex.seacon.backend.finance.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.google.protobuf.ServiceException;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.finance.dto.FinanceShipLedgerDto;
import com.norredex.seacon.backend.finance.query.FinanceShipLedgerQuery;
import com.norredex.seacon.backend.finance.service.FinanceShipLedgerService;
import com.norredex.seacon.backend.finance.vo.FinanceShipLedgerVo;

import java.io.IOException;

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
 *  实账 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/financeShipLedger")
public class FinanceShipLedgerController {

    /**
     * Injected by Spring as a field; it is the sole delegate for all endpoints.
     */
    @Autowired
    private FinanceShipLedgerService financeShipLedgerService;

    /**
     * 获取详情
     * @param id
     * @return
     */
    @GetMapping("/{id}")
    public ResponseEntity getData(@PathVariable Long id) {
        // The service result is returned under ok as it is, with no null check.
        return ResponseEntity.ok().setData(financeShipLedgerService.getById(id));
    }

    /**
     * 新增
     */
    @PostMapping
    public ResponseEntity save(@RequestBody FinanceShipLedgerDto dto) {
        // Calls saveReturnEntity so the created record comes back as a VO; a null VO is treated as
        // failure.
        FinanceShipLedgerVo vo = financeShipLedgerService.saveReturnEntity(dto);
        return vo != null ? ResponseEntity.ok().setData(vo) : ResponseEntity.error();
    }

    /**
     * 修改
     */
    @PutMapping
    public ResponseEntity update(@RequestBody FinanceShipLedgerDto dto) {
        int ret = financeShipLedgerService.update(dto);
        // Only a positive int counts as success; 0 or less gives an error with no message.
        return ret > 0 ? ResponseEntity.ok() : ResponseEntity.error();
    }

    /**
     * 删除
     */
    @DeleteMapping("/{id}")
    public ResponseEntity delete(@PathVariable Long id) {
        String ret = financeShipLedgerService.deleteById(id);
        // null or empty text means success; any other text is sent as the error message.
        if (StringUtils.isEmpty(ret)) {
            return ResponseEntity.ok();
        }
        return ResponseEntity.error(ret);
    }

    /**
     * 分页查询
     */
    @PostMapping("/page")
    public PageResult<FinanceShipLedgerVo> page(@RequestBody FinanceShipLedgerQuery param) {
        IPage<FinanceShipLedgerVo> page = financeShipLedgerService.pageList(param);
        // PageResult.success wraps the service's IPage unchanged.
        return PageResult.success(page);
    }

    /**
     * 导出数据
     * @param param
     */
    @PostMapping("/export")
    public ResponseEntity export(@RequestBody FinanceShipLedgerQuery param) throws IOException, ServiceException {
        // Whatever export returns is sent as data under ok. IOException and the protobuf
        // ServiceException imported here are declared and left to the caller.
        return ResponseEntity.ok().setData(financeShipLedgerService.export(param));
    }

    /**
     * 一键提交
     * @param dto
     */
    @PostMapping("/submitAll")
    public ResponseEntity submitAll(@RequestBody FinanceShipLedgerDto dto) throws ServiceException {
        // The submission body goes to submitAll. The returned VO is sent back under ok without a
        // null check, and a ServiceException propagates.
        FinanceShipLedgerVo vo = financeShipLedgerService.submitAll(dto);
        return ResponseEntity.ok().setData(vo);
    }
}
