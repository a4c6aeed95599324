/*
 * Serves work permits under /workPermits and hands each call to WorkPermitsService. Each write
 * reports success in its own way: save returns the new id, update and uploadFile treat an affected
 * count above 0 as success, submit returns a Boolean, and delete treats an empty message as
 * success. Any text from delete is passed back as the error message.
 */
package com.norredex.seacon.backend.hsqe.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.base.BaseQueryParams;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.hsqe.model.dto.WorkPermitsDto;
import com.norredex.seacon.backend.hsqe.model.query.WorkPermitsQuery;
import com.norredex.seacon.backend.hsqe.model.vo.WorkPermitsVo;
import com.norredex.seacon.backend.hsqe.service.WorkPermitsService;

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

@RestController
@RequestMapping("/workPermits")
public class WorkPermitsController {

    @Autowired
    private WorkPermitsService workPermitsService;

    @GetMapping("/{id}")
    public ResponseEntity getData(@PathVariable Long id) {
        // Returns whatever the service yields for the id, including a missing record, inside an ok
        // response.
        return ResponseEntity.ok().setData(workPermitsService.getById(id));
    }

    @GetMapping("/getPageList")
    public PageResult getPageList(BaseQueryParams queryParams, WorkPermitsQuery workPermitsQuery) {
        // Neither argument is annotated, so Spring binds both from the same request parameters. A
        // parameter name found on both objects fills both.
        IPage<WorkPermitsVo> pageList = workPermitsService.getPageList(queryParams.getPageNum(), queryParams.getPageSize(), workPermitsQuery);
        return PageResult.success(pageList);
    }

    @GetMapping("/getTypePageList")
    public PageResult getTypePageList(BaseQueryParams queryParams, WorkPermitsQuery workPermitsQuery) {
        // Same binding as getPageList, but the page comes from the service's type-based listing.
        IPage<WorkPermitsVo> pageList = workPermitsService.getTypePageList(queryParams.getPageNum(), queryParams.getPageSize(), workPermitsQuery);
        return PageResult.success(pageList);
    }

    @PostMapping
    public ResponseEntity save(@RequestBody WorkPermitsDto dto) {
        // The id the service returns is handed back so the client can refer to the saved record.
        Long id = workPermitsService.save(dto);
        return ResponseEntity.ok().setData(id);
    }

    @PutMapping
    public ResponseEntity update(@RequestBody WorkPermitsDto dto) {
        int ret = workPermitsService.update(dto);
        // A count of 0, meaning nothing was updated, is reported as an error.
        return ret > 0 ? ResponseEntity.ok() : ResponseEntity.error();
    }

    @DeleteMapping("/{id}")
    public ResponseEntity delete(@PathVariable Long id) {
        String ret = workPermitsService.deleteById(id);
        // isEmpty is true for both null and "", so either one counts as a successful delete.
        if (StringUtils.isEmpty(ret)) {
            return ResponseEntity.ok();
        }
        // Any non-empty text from the service becomes the error message.
        return ResponseEntity.error(ret);
    }

    @PostMapping("/submit")
    public ResponseEntity submit(@RequestBody WorkPermitsDto dto) {
        Boolean result = workPermitsService.submit(dto);
        // The Boolean is unboxed for the ternary expression.
        return result ? ResponseEntity.ok() : ResponseEntity.error();
    }

    @PostMapping("/uploadFile")
    public ResponseEntity uploadFile(@RequestBody WorkPermitsDto dto) {
        int ret = workPermitsService.uploadFile(dto);
        // As with update, an affected count above 0 means success.
        return ret > 0 ? ResponseEntity.ok() : ResponseEntity.error();
    }

}
