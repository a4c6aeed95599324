/*
 * Serves create, read, update, delete, paging and sealing for victualing records under
 * /financeVictualing, forwarding each request to FinanceVictualingService. The service's return
 * type decides each response: save yields a view object that may be null, update a row count,
 * delete a message string, and seal a view object that is never checked.
 */
package com.norredex.seacon.backend.finance.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.finance.dto.FinanceVictualingDto;
import com.norredex.seacon.backend.finance.query.FinanceVictualingQuery;
import com.norredex.seacon.backend.finance.service.FinanceVictualingService;
import com.norredex.seacon.backend.finance.vo.FinanceVictualingVo;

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
 * 伙食单基础表(FinanceVictualing)表Controller
 */
@RestController
@RequestMapping("/financeVictualing")
public class FinanceVictualingController {

    /**
     * Injected service that does all persistence; the controller holds no other state.
     */
    @Autowired
    private FinanceVictualingService financeVictualingService;

    @GetMapping("/{id}")
    public ResponseEntity getData(@PathVariable Long id) {
        return ResponseEntity.ok().setData(financeVictualingService.getById(id));
    }

    @PostMapping
    public ResponseEntity save(@RequestBody FinanceVictualingDto dto) {
        FinanceVictualingVo ret = financeVictualingService.save(dto);
        // Success is judged only by a non-null view object, and the record is returned as the
        // service gives it back.
        return ret != null ? ResponseEntity.ok().setData(ret) : ResponseEntity.error();
    }

    @PutMapping
    public ResponseEntity update(@RequestBody FinanceVictualingDto dto) {
        int ret = financeVictualingService.update(dto);
        // The service returns an affected-row count. A count of 0 or less yields an error, and any
        // positive count yields ok with no data.
        return ret > 0 ? ResponseEntity.ok() : ResponseEntity.error();
    }

    @DeleteMapping(value = "/{id}")
    public ResponseEntity delete(@PathVariable Long id) {
        String ret = financeVictualingService.deleteById(id);
        // isEmpty treats both null and "" as success; a non-empty string is passed through as the
        // error text.
        if (StringUtils.isEmpty(ret)) {
            return ResponseEntity.ok();
        }else {
            return ResponseEntity.error(ret);
        }
    }

    @PostMapping("/page")
    public PageResult<FinanceVictualingVo> page(@RequestBody FinanceVictualingQuery param){
        IPage<FinanceVictualingVo> page = financeVictualingService.pageList(param);
        return PageResult.success(page);
    }

    /**
     * 封存
     */
    @PostMapping("/seal")
    public ResponseEntity seal(@RequestBody FinanceVictualingDto dto) {
        // Only the id is read from the body, and the other dto fields are ignored. This handler
        // has no error branch, so a null result is still reported as ok.
        FinanceVictualingVo vo = financeVictualingService.seal(dto.getId());
        return ResponseEntity.ok().setData(vo);
    }


}
