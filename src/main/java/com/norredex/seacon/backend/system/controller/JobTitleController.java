/*
 * Job-title endpoints: paged and unpaged listing filtered by JobTitleQuery, a dropdown option
 * list, and create, read-form, update and delete, each handed to JobTitleService. Create and
 * update check the JSON body with @Valid, so a body that breaks its constraints is rejected before
 * the service is called. Delete takes one path segment that may name several ids.
 */
package com.norredex.seacon.backend.system.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.base.Option;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.system.model.dto.JobTitleDto;
import com.norredex.seacon.backend.system.model.query.JobTitleQuery;
import com.norredex.seacon.backend.system.model.vo.JobTitleVo;
import com.norredex.seacon.backend.system.service.JobTitleService;

import java.util.List;

import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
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
@RequestMapping("/title")
public class JobTitleController {
    private static final Logger log = LoggerFactory.getLogger(JobTitleController.class);

    @Autowired
    private JobTitleService service;

    /**
     * 职位列表(分页转换)
     *
     * @param queryParams
     * @return
     */
    @GetMapping("/page")
    public PageResult getPage(JobTitleQuery queryParams) {
        // The same query object drives this paged call and the unpaged getList below; only the
        // wrapper differs, PageResult here and ResponseEntity there.
        IPage<JobTitleVo> result = service.getPage(queryParams);
        return PageResult.success(result);
    }

    @GetMapping
    public ResponseEntity getList(JobTitleQuery queryParams) {
        List<JobTitleVo> list = service.getList(queryParams);
        return ResponseEntity.ok().setData(list);
    }

    /**
     * 职位下拉列表
     */
    @GetMapping("/options")
    public ResponseEntity getOptions() {
        // Each Option is typed by Long, matching the Long ids that the other endpoints take.
        List<Option<Long>> list = service.listOptions();
        return ResponseEntity.ok().setData(list);
    }

    /**
     * 新增职位
     *
     * @param formData
     * @return
     */
    @PostMapping
    public ResponseEntity save(@Valid @RequestBody JobTitleDto formData) {
        // Logs the whole DTO at info level on every create, so its toString output appears in the
        // logs.
        log.info("formData is {}", formData);
        // The id the service reports for the new record is returned so the client can address that
        // record later.
        Long id = service.save(formData);
        return ResponseEntity.ok().setData(id);
    }

    /**
     * 获取职位表单数据
     *
     * @param titleId
     * @return
     */
    @GetMapping("/{titleId}/form")
    public ResponseEntity getForm(@PathVariable Long titleId) {
        JobTitleVo form = service.getForm(titleId);
        return ResponseEntity.ok().setData(form);
    }

    /**
     * 修改职位
     *
     * @param titleId
     * @param formData
     * @return
     */
    @PutMapping("/{titleId}")
    public ResponseEntity update(@PathVariable Long titleId, @Valid @RequestBody JobTitleDto formData) {
        // The path variable is overwritten with the id the service returns, and that returned id
        // is what the client receives.
        titleId = service.updateDept(titleId, formData);
        return ResponseEntity.ok().setData(titleId);
    }

    /**
     * 删除职位，支持批量删除
     *
     * @param ids
     * @return
     */
    @DeleteMapping("/{ids}")
    public ResponseEntity delete(@PathVariable("ids") String ids) {
        // The raw ids segment is passed unparsed, so the service decides how it splits into
        // separate ids.
        boolean result = service.deleteByIds(ids);
        return result ? ResponseEntity.ok() : ResponseEntity.error();
    }
}
