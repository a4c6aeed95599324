/*
 * Exposes REST endpoints under /financeBondStore for bond store account periods: read by id,
 * create, update, delete, paged listing and sealing. Each handler delegates to
 * FinanceBondStoreService and wraps the outcome in ResponseEntity or PageResult. Failure shows as
 * a null entity from update, a non-empty message string from delete, or a BusinessException that
 * save may throw.
 */
package com.norredex.seacon.backend.finance.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.finance.dto.FinanceBondStoreDto;
import com.norredex.seacon.backend.finance.entity.FinanceBondStoreEntity;
import com.norredex.seacon.backend.finance.query.FinanceBondStoreQuery;
import com.norredex.seacon.backend.finance.service.FinanceBondStoreService;
import com.norredex.seacon.backend.finance.vo.FinanceBondStoreVo;
import com.norredex.seacon.backend.system.exception.BusinessException;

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
 *  免税库封账 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/financeBondStore")
public class FinanceBondStoreController {

    /**
     * Injected by Spring as a field; every endpoint below calls through it.
     */
    @Autowired
    private FinanceBondStoreService financeBondStoreService;

    /**
     * 获取详情
     * @param id
     * @return
     */
    @GetMapping("/{id}")
    public ResponseEntity getData(@PathVariable Long id) {
        // The service result is returned as data under an ok status as it is; this handler adds no
        // not-found check.
        return ResponseEntity.ok().setData(financeBondStoreService.getById(id));
    }

    /**
     * 新增
     */
    @PostMapping
    public ResponseEntity save(@RequestBody FinanceBondStoreDto dto) throws BusinessException {
        // The returned VO is sent under ok with no null check, and a BusinessException from the
        // service propagates out of the handler.
        FinanceBondStoreVo vo = financeBondStoreService.save(dto);
        return ResponseEntity.ok().setData(vo);
    }

    /**
     * 修改
     */
    @PutMapping
    public ResponseEntity update(@RequestBody FinanceBondStoreDto dto) {
        FinanceBondStoreEntity storeEntity = financeBondStoreService.update(dto);
        // A null entity from the service is the only failure signal and becomes an error response
        // with no message.
        return storeEntity != null ? ResponseEntity.ok().setData(storeEntity) : ResponseEntity.error();
    }

    /**
     * 删除
     */
    @DeleteMapping("/{id}")
    public ResponseEntity delete(@PathVariable Long id) {
        String ret = financeBondStoreService.deleteById(id);
        // A null or empty return means success; any other string is passed to the client as the
        // error message.
        if (StringUtils.isEmpty(ret)) {
            return ResponseEntity.ok();
        }
        return ResponseEntity.error(ret);
    }

    /**
     * 分页查询
     */
    @PostMapping("/page")
    public PageResult<FinanceBondStoreVo> page(@RequestBody FinanceBondStoreQuery param) {
        IPage<FinanceBondStoreVo> page = financeBondStoreService.pageList(param);
        return PageResult.success(page);
    }

    /**
     * 封账
     */
    @PostMapping("/seal")
    public ResponseEntity seal(@RequestBody FinanceBondStoreDto dto) {
        // Only the id is read from the body; every other dto field is ignored for sealing.
        FinanceBondStoreVo vo = financeBondStoreService.seal(dto.getId());
        return ResponseEntity.ok().setData(vo);
    }
}
