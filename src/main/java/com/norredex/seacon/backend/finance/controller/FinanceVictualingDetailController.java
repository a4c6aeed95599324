/*
 * Exposes victualing detail records under /financeVictualingDetail, delegating each request to
 * FinanceVictualingDetailService. Besides create, read, update, delete and paging, it returns a
 * summary map for a query and triggers the import of the previous period's closing balance. Save
 * and update report affected-row counts, while delete and the balance import return a message
 * string that is empty on success.
 */
package com.norredex.seacon.backend.finance.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.finance.dto.FinanceVictualingDetailDto;
import com.norredex.seacon.backend.finance.query.FinanceVictualingDetailQuery;
import com.norredex.seacon.backend.finance.service.FinanceVictualingDetailService;
import com.norredex.seacon.backend.finance.vo.FinanceVictualingDetailVo;

import java.util.Map;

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
 * (FinanceVictualingDetail)表Controller
 */
@RestController
@RequestMapping("/financeVictualingDetail")
public class FinanceVictualingDetailController {

    /**
     * Injected service that holds all the logic; the controller stores nothing between requests.
     */
    @Autowired
    private FinanceVictualingDetailService financeVictualingDetailService;

    @GetMapping("/{id}")
    public ResponseEntity getData(@PathVariable Long id) {
        // getById's result is sent in an ok response even when null, since this handler has no
        // not-found case.
        return ResponseEntity.ok().setData(financeVictualingDetailService.getById(id));
    }

    @PostMapping
    public ResponseEntity save(@RequestBody FinanceVictualingDetailDto dto) {
        int ret = financeVictualingDetailService.save(dto);
        // A count above 0 means the row was written; otherwise the response is a bare error with
        // no message.
        return ret > 0 ? ResponseEntity.ok() : ResponseEntity.error();
    }

    @PutMapping
    public ResponseEntity update(@RequestBody FinanceVictualingDetailDto dto) {
        int ret = financeVictualingDetailService.update(dto);
        // Applies the same positive-count check as save.
        return ret > 0 ? ResponseEntity.ok() : ResponseEntity.error();
    }

    @DeleteMapping(value = "/{id}")
    public ResponseEntity delete(@PathVariable Long id) {
        String ret = financeVictualingDetailService.deleteById(id);
        // isEmpty is true for both null and "", and either means success; any other value becomes
        // the error text.
        if (StringUtils.isEmpty(ret)) {
            return ResponseEntity.ok();
        }else {
            return ResponseEntity.error(ret);
        }
    }

    @PostMapping("/page")
    public PageResult<FinanceVictualingDetailVo> page(@RequestBody FinanceVictualingDetailQuery param){
        IPage<FinanceVictualingDetailVo> page = financeVictualingDetailService.pageList(param);
        // The service builds the IPage from the query's filter and paging fields, and
        // PageResult.success wraps it.
        return PageResult.success(page);
    }


    @PostMapping("/summaryData")
    public ResponseEntity summaryData(@RequestBody FinanceVictualingDetailQuery param) {
        // The keys of the summary map are chosen by the service and passed through untouched.
        Map<String, Object> map = financeVictualingDetailService.summaryData(param);
        return ResponseEntity.ok().setData(map);
    }


    /**
     * 一键导入上期结存
     */
    @PostMapping("/importLastMonthBalance")
    public ResponseEntity importLastMonthBalance(@RequestBody FinanceVictualingDetailDto dto) {
        // Uses the same message convention as delete: a null or empty string means success, and
        // any other text becomes the error message.
        String ret = financeVictualingDetailService.importLastMonthBalance(dto);
        if(StringUtils.isEmpty(ret)) {
            return ResponseEntity.ok();
        }else {
            return ResponseEntity.error(ret);
        }

    }
}
