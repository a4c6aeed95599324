/*
 * Handles crew meal-cost detail lines of a victualing sheet under /financeVictualingCrewDetail,
 * delegating every operation to FinanceVictualingCrewDetailService. Besides create, read, update,
 * delete and paging, it offers a summary, a preview of crew that could be imported, and a bulk
 * import. queryImportCrew and importCrew accept the same query type, so a client can preview with
 * one body and then import with that same body. The import's integer result covers three cases,
 * and importCrew maps each one to its own response message.
 */
package com.norredex.seacon.backend.finance.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.finance.dto.FinanceVictualingCrewDetailDto;
import com.norredex.seacon.backend.finance.query.FinanceVictualingCrewDetailQuery;
import com.norredex.seacon.backend.finance.service.FinanceVictualingCrewDetailService;
import com.norredex.seacon.backend.finance.vo.FinanceVictualingCrewDetailVo;

import java.util.List;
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
 * 伙食单-员工餐费(FinanceVictualingCrewDetail)表Controller
 */
@RestController
@RequestMapping("/financeVictualingCrewDetail")
public class FinanceVictualingCrewDetailController {

    /**
     * Injected service shared by all handlers; the controller keeps nothing else.
     */
    @Autowired
    private FinanceVictualingCrewDetailService financeVictualingCrewDetailService;

    @GetMapping("/{id}")
    public ResponseEntity getData(@PathVariable Long id) {
        return ResponseEntity.ok().setData(financeVictualingCrewDetailService.getById(id));
    }

    @PostMapping
    public ResponseEntity save(@RequestBody FinanceVictualingCrewDetailDto dto) {
        int ret = financeVictualingCrewDetailService.save(dto);
        // The service returns an affected-row count. Any value above 0 is success, and 0 or a
        // negative value gives a bare error.
        return ret > 0 ? ResponseEntity.ok() : ResponseEntity.error();
    }

    @PutMapping
    public ResponseEntity update(@RequestBody FinanceVictualingCrewDetailDto dto) {
        int ret = financeVictualingCrewDetailService.update(dto);
        return ret > 0 ? ResponseEntity.ok() : ResponseEntity.error();
    }

    @DeleteMapping(value = "/{id}")
    public ResponseEntity delete(@PathVariable Long id) {
        String ret = financeVictualingCrewDetailService.deleteById(id);
        // isEmpty is true for both null and "", which mean success; otherwise the string is sent
        // as the error message.
        if (StringUtils.isEmpty(ret)) {
            return ResponseEntity.ok();
        }else {
            return ResponseEntity.error(ret);
        }
    }

    @PostMapping("/page")
    public PageResult<FinanceVictualingCrewDetailVo> page(@RequestBody FinanceVictualingCrewDetailQuery param){
        IPage<FinanceVictualingCrewDetailVo> page = financeVictualingCrewDetailService.pageList(param);
        return PageResult.success(page);
    }

    /**
     * 计算统计信息
     */
    @PostMapping("/summaryData")
    public ResponseEntity summaryData(@RequestBody FinanceVictualingCrewDetailQuery param) {
        // The summary is a loose map whose keys are set by the service and passed through
        // unchanged.
        Map<String, Object> ret = financeVictualingCrewDetailService.summaryData(param);
        return ResponseEntity.ok().setData(ret);
    }

    /**
     * 查询可导入的船员信息
     */
    @PostMapping("/queryImportCrew")
    public ResponseEntity queryImportCrew(@RequestBody FinanceVictualingCrewDetailQuery query) {
        // Returns candidate rows without saving them, and the list goes out as-is in the ok
        // response.
        List<FinanceVictualingCrewDetailVo> list = financeVictualingCrewDetailService.queryImportCrew(query);
        return ResponseEntity.ok().setData(list);
    }


    /**
     * 一键导入员工，返回导入条数，-1 表示未设置餐费标准
     */
    @PostMapping("/importCrew")
    public ResponseEntity importCrew(@RequestBody FinanceVictualingCrewDetailQuery query){
        int ret = financeVictualingCrewDetailService.importCrew(query);
        // The -1 sentinel has to be tested before the count branch below. Without this test, -1
        // would reach that branch and be reported as 成功导入-1条数据.
        if(ret==-1) {
            return ResponseEntity.error("未设置餐费标准");
        }
        // Both remaining cases produce ok responses. For example, ret 5 gives the message
        // 成功导入5条数据, while 0 gives 没有导入任何数据 rather than an error. Any negative value other than -1
        // would also get the success message.
        return ret==0 ? ResponseEntity.ok("没有导入任何数据") : ResponseEntity.ok("成功导入" + ret + "条数据");
    }


}
