/*
 * Exposes guest meal-cost detail lines under /financeVictualingGuestDetail, with each handler
 * forwarding to FinanceVictualingGuestDetailService and turning its result into a response. Save
 * and update succeed on a positive row count, and delete succeeds on an empty message. Page and
 * summaryData pass their results through with no error branch, so they fail only if the call
 * itself throws.
 */
package com.norredex.seacon.backend.finance.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.finance.dto.FinanceVictualingGuestDetailDto;
import com.norredex.seacon.backend.finance.query.FinanceVictualingGuestDetailQuery;
import com.norredex.seacon.backend.finance.service.FinanceVictualingGuestDetailService;
import com.norredex.seacon.backend.finance.vo.FinanceVictualingGuestDetailVo;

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
 * (FinanceVictualingGuestDetail)表Controller
 */
@RestController
@RequestMapping("/financeVictualingGuestDetail")
public class FinanceVictualingGuestDetailController {

    /**
     * Injected service that is shared by all handlers; the controller has no other fields.
     */
    @Autowired
    private FinanceVictualingGuestDetailService financeVictualingGuestDetailService;

    @GetMapping("/{id}")
    public ResponseEntity getData(@PathVariable Long id) {
        // The record is returned as the service gives it, and a null result still produces an ok
        // response.
        return ResponseEntity.ok().setData(financeVictualingGuestDetailService.getById(id));
    }

    @PostMapping
    public ResponseEntity save(@RequestBody FinanceVictualingGuestDetailDto dto) {
        int ret = financeVictualingGuestDetailService.save(dto);
        // A row count above 0 is success; a count of 0 or below gives an error with no message.
        return ret > 0 ? ResponseEntity.ok() : ResponseEntity.error();
    }

    @PutMapping
    public ResponseEntity update(@RequestBody FinanceVictualingGuestDetailDto dto) {
        int ret = financeVictualingGuestDetailService.update(dto);
        // Applies the same positive-count rule as save.
        return ret > 0 ? ResponseEntity.ok() : ResponseEntity.error();
    }

    @DeleteMapping(value = "/{id}")
    public ResponseEntity delete(@PathVariable Long id) {
        String ret = financeVictualingGuestDetailService.deleteById(id);
        // isEmpty counts both null and "" as success; any other string is returned as the failure
        // message.
        if (StringUtils.isEmpty(ret)) {
            return ResponseEntity.ok();
        }else {
            return ResponseEntity.error(ret);
        }
    }

    @PostMapping("/page")
    public PageResult<FinanceVictualingGuestDetailVo> page(@RequestBody FinanceVictualingGuestDetailQuery param){
        IPage<FinanceVictualingGuestDetailVo> page = financeVictualingGuestDetailService.pageList(param);
        // PageResult.success wraps the MyBatis-Plus page that the service builds from the query's
        // filter and paging fields.
        return PageResult.success(page);
    }


    @PostMapping("/summaryData")
    public ResponseEntity summaryData(@RequestBody FinanceVictualingGuestDetailQuery param) {
        // The summary map's keys and values come from the service and go out unchanged inside an
        // ok response.
        Map<String, Object> map = financeVictualingGuestDetailService.summaryData(param);
        return ResponseEntity.ok().setData(map);
    }

}
