/*
 * Provides REST endpoints under /financeProvisionPort for provision store detail and stock
 * records: read, create, update, delete, paging, a summary, last month's balance import and an
 * Excel template download. Handlers delegate to FinanceProvisionPortService, and each uses its own
 * success rule: a positive int for save, a non-null VO for update, and empty text for delete and
 * the import. Only the template endpoint hands the response object on instead of returning a
 * ResponseEntity.
 */
package com.norredex.seacon.backend.finance.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.finance.dto.FinanceProvisionPortDto;
import com.norredex.seacon.backend.finance.query.FinanceProvisionPortQuery;
import com.norredex.seacon.backend.finance.service.FinanceProvisionPortService;
import com.norredex.seacon.backend.finance.vo.FinanceProvisionPortVo;
import com.norredex.seacon.backend.utils.DownloadUtils;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.Resource;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 *  伙食库明细库存 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/financeProvisionPort")
public class FinanceProvisionPortController {

    /**
     * Injected by Spring as a field; every endpoint except the template download uses it.
     */
    @Autowired
    private FinanceProvisionPortService financeProvisionPortService;

    /**
     * 获取详情
     * @param id
     * @return
     */
    @GetMapping("/{id}")
    public ResponseEntity getData(@PathVariable Long id) {
        // Returns the service result as data without a null check.
        return ResponseEntity.ok().setData(financeProvisionPortService.getById(id));
    }

    /**
     * 新增
     */
    @PostMapping
    public ResponseEntity save(@RequestBody FinanceProvisionPortDto dto) {
        int ret = financeProvisionPortService.save(dto);
        // Only a positive int counts as success; 0 or less gives an error with no message.
        return ret > 0 ? ResponseEntity.ok() : ResponseEntity.error();
    }

    /**
     * 修改
     */
    @PutMapping
    public ResponseEntity update(@RequestBody FinanceProvisionPortDto dto) {
        FinanceProvisionPortVo ret = financeProvisionPortService.update(dto);
        // update returns a VO rather than a count; null means failure, and otherwise the VO is
        // sent back as data.
        return ret != null ? ResponseEntity.ok().setData(ret) : ResponseEntity.error();
    }

    /**
     * 删除
     */
    @DeleteMapping("/{id}")
    public ResponseEntity delete(@PathVariable Long id) {
        String ret = financeProvisionPortService.deleteById(id);
        // null or empty text means the delete succeeded; any other text is the error message.
        if (StringUtils.isEmpty(ret)) {
            return ResponseEntity.ok();
        }
        return ResponseEntity.error(ret);
    }

    /**
     * 分页查询
     */
    @PostMapping("/page")
    public PageResult<FinanceProvisionPortVo> page(@RequestBody FinanceProvisionPortQuery param) {
        IPage<FinanceProvisionPortVo> page = financeProvisionPortService.pageList(param);
        return PageResult.success(page);
    }

    /**
     * 导入上月结余
     */
    @PostMapping("/importLastMonthBalance")
    public ResponseEntity importLastMonthBalance(@RequestBody FinanceProvisionPortDto dto) {
        // Delegates to the service's importLastMonthInventory. Empty or null text means success;
        // otherwise the text is the error message.
        String ret = financeProvisionPortService.importLastMonthInventory(dto);
        if (StringUtils.isEmpty(ret)) {
            return ResponseEntity.ok();
        }
        return ResponseEntity.error(ret);
    }

    /**
     * 汇总信息
     */
    @PostMapping("/summaryData")
    public ResponseEntity summaryData(@RequestBody FinanceProvisionPortDto dto) {
        // Takes the dto type, not a query object, as its filter and returns the service's summary
        // as data.
        return ResponseEntity.ok().setData(financeProvisionPortService.summaryData(dto));
    }

    /**
     * 伙食库明细模板下载
     * @param response
     * @param downloadName
     */
    @GetMapping("/downloadTemplate")
    public void downloadTemplate(HttpServletResponse response,@RequestParam String downloadName) {
        // The template is read from the classpath at excel/伙食库明细导入模板.xlsx, so it has to be
        // packaged with the application. The client-supplied downloadName is passed with it and
        // the response to DownloadUtils.asAttachment.
        Resource resource = new ClassPathResource("excel/伙食库明细导入模板.xlsx");
        DownloadUtils.asAttachment(response, resource,downloadName);
    }

}
