/*
 * Exposes HTTP endpoints for ship ledger detail records under /financeShipLedgerDetail. Each
 * handler passes its path variable or JSON body to the injected FinanceShipLedgerDetailService and
 * wraps the result. The controller keeps no state of its own; the one service field is shared by
 * every request. Write endpoints judge success in one of two ways: save and update check for a
 * null or non-null entity, while delete and importLastMonthBalance check for an empty or non-empty
 * message string.
 */
package com.norredex.seacon.backend.finance.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.finance.dto.FinanceShipLedgerDetailDto;
import com.norredex.seacon.backend.finance.entity.FinanceShipLedgerDetailEntity;
import com.norredex.seacon.backend.finance.query.FinanceShipLedgerDetailQuery;
import com.norredex.seacon.backend.finance.service.FinanceShipLedgerDetailService;
import com.norredex.seacon.backend.finance.vo.FinanceShipLedgerDetailVo;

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
 * (FinanceShipLedgerDetail)表Controller
 */
@RestController
@RequestMapping("/financeShipLedgerDetail")
public class FinanceShipLedgerDetailController {

    /**
     * Spring injects this field; the service holds the data access and rules, and this class only
     * maps its results onto responses.
     */
    @Autowired
    private FinanceShipLedgerDetailService financeShipLedgerDetailService;

    @GetMapping("/{id}")
    public ResponseEntity getData(@PathVariable Long id) {
        // Whatever getById returns is placed in an ok response, including null for an unknown id,
        // because this handler has no not-found branch.
        return ResponseEntity.ok().setData(financeShipLedgerDetailService.getById(id));
    }

    //新增数据
    @PostMapping
    public ResponseEntity save(@RequestBody FinanceShipLedgerDetailDto dto) {
        FinanceShipLedgerDetailEntity entity = financeShipLedgerDetailService.saveReturnEntity(dto);
        // saveReturnEntity reports success only through a non-null entity, so the entity is turned
        // into a count of 1 or 0 and then tested. A null entity gives a bare error response with
        // no message.
        int ret = entity != null ? 1 : 0;
        return ret > 0 ? ResponseEntity.ok().setData(entity) : ResponseEntity.error();
    }

    //修改数据
    @PutMapping
    public ResponseEntity update(@RequestBody FinanceShipLedgerDetailDto dto) {
        FinanceShipLedgerDetailEntity entity = financeShipLedgerDetailService.update(dto);
        // Uses the same rule as save: a non-null entity from the service means success and is sent
        // back as the response data.
        return entity != null ? ResponseEntity.ok().setData(entity) : ResponseEntity.error();
    }

    //删除数据
    @DeleteMapping(value = "/{id}")
    public ResponseEntity delete(@PathVariable Long id) {
        String ret = financeShipLedgerDetailService.deleteById(id);
        // commons-lang isEmpty is true for both null and "", so either one means the delete
        // succeeded. Any other text is taken as the reason for failure and becomes the error
        // message.
        if (StringUtils.isEmpty(ret)) {
            return ResponseEntity.ok();
        } else {
            return ResponseEntity.error(ret);
        }
    }

    //分页查询数据
    @PostMapping("/page")
    public PageResult<FinanceShipLedgerDetailVo> page(@RequestBody FinanceShipLedgerDetailQuery param){
        IPage<FinanceShipLedgerDetailVo> page = financeShipLedgerDetailService.pageList(param);
        // PageResult.success wraps the MyBatis-Plus IPage that the service builds from the query's
        // filter and paging fields.
        return PageResult.success(page);
    }

    /**
     * 计算数据统计信息 汇总
     */
    @PostMapping("/summaryData")
    public ResponseEntity summaryData(@RequestBody FinanceShipLedgerDetailDto dto){
        return ResponseEntity.ok().setData(financeShipLedgerDetailService.summaryData(dto));
    }


    /**
     * 一键导入上期结存
     */
    @PostMapping("/importLastMonthBalance")
    public ResponseEntity importLastMonthBalance(@RequestBody FinanceShipLedgerDetailDto dto) {
        // Follows the same convention as delete: a null or empty string is success, and any other
        // string is returned to the caller as the error message.
        String ret = financeShipLedgerDetailService.importLastMonthBalance(dto);
        if(StringUtils.isEmpty(ret)) {
            return ResponseEntity.ok();
        }else {
            return ResponseEntity.error(ret);
        }

    }

}
