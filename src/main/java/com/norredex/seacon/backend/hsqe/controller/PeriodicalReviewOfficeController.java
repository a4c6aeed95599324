/*
 * Handles periodic review records under /periodicalReviewOffice, all through POST. List and detail
 * take a free-form map passed straight to the service, while paged listing takes a typed query
 * object. Insert and update stamp the current user from SecurityUtil onto the entity before
 * saving, then map the service's boolean to ok or a bare error. The service arrives through the
 * constructor Lombok generates for final fields.
 */
package com.norredex.seacon.backend.hsqe.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.hsqe.model.entity.PeriodicalReviewOfficeEntity;
import com.norredex.seacon.backend.hsqe.model.query.PeriodicalReviewOfficeQuery;
import com.norredex.seacon.backend.system.service.PeriodicalReviewOfficeService;

import java.util.Arrays;
import java.util.Map;

import lombok.RequiredArgsConstructor;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 体系定期评审表-HSE体系
 */
@RestController
@RequestMapping("/periodicalReviewOffice")
@RequiredArgsConstructor
public class PeriodicalReviewOfficeController {

    private final PeriodicalReviewOfficeService periodicalReviewOfficeService ;
    /**
     * 查询体系定期评审
     */
    @PostMapping(value = "/list")
    public ResponseEntity list(@RequestBody(required = false)Map<String, Object> queryMap ) {
        // The body is optional, so a request without one hands a null map to queryAll.
        return ResponseEntity.ok().setData(periodicalReviewOfficeService.queryAll(queryMap));
    }

    /**
     * 分页查询体系定期评审
     */
    @PostMapping(value = "/listPage")
    public PageResult listPage(@RequestBody PeriodicalReviewOfficeQuery queryParams) {
        // Paging values travel inside the typed query object, and the returned IPage is wrapped by
        // PageResult.success.
        IPage<PeriodicalReviewOfficeEntity> respage = periodicalReviewOfficeService.queryAllByPage(queryParams);
        return PageResult.success(respage);
    }

    /**
     * 通过id查询详细信息
     */
    @PostMapping("/info")
    public ResponseEntity info(@RequestBody Map<String, Object> queryMap) {
        // The map is passed through unchanged; which keys select the record is decided by the
        // service.
        return ResponseEntity.ok().setData(periodicalReviewOfficeService.queryOne(queryMap));
    }

    /**
     * 新增 体系定期评审
     */
    @PostMapping("/insert")
    public ResponseEntity save(@RequestBody PeriodicalReviewOfficeEntity periodicalReviewOffice) {

        // The creator id and auditor name come from the logged-in user, overwriting any values
        // sent in the body.
        periodicalReviewOffice.setCreateBy(Long.valueOf(SecurityUtil.getUserId()));
        periodicalReviewOffice.setAuditor(SecurityUtil.getUserName());

        boolean result = periodicalReviewOfficeService.save(periodicalReviewOffice);
        return result ?  ResponseEntity.ok() :  ResponseEntity.error();
    }

    /**
     * 修改 体系定期评审
     */
    @PostMapping("/update")
    public ResponseEntity update(@RequestBody PeriodicalReviewOfficeEntity periodicalReviewOffice) {

        // Only the updater id is stamped here; other fields, including creator and auditor, are
        // written as the client sent them.
        periodicalReviewOffice.setUpdateBy(Long.valueOf(SecurityUtil.getUserId()));

        boolean result = periodicalReviewOfficeService.updateById(periodicalReviewOffice);
        return result ?  ResponseEntity.ok() :  ResponseEntity.error();
    }

    /**
     * 删除 体系定期评审
     *
     * @param ids
     * @return
     */
    @PostMapping(value = "/delete")
    public ResponseEntity delete(@RequestBody Long[] ids) {
        // The body must be a JSON array of ids. The result is false when the service
        // reports that nothing was removed.
        boolean result = periodicalReviewOfficeService.removeByIds(Arrays.asList(ids));
        return result ? ResponseEntity.ok() : ResponseEntity.error();
    }



}
