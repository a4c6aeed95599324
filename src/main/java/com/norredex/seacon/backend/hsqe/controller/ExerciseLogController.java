/*
 * Provides one GET endpoint that returns a page of exercise log rows for a given ID and module
 * code, with the lookup done by ExerciseLogService.
 */
package com.norredex.seacon.backend.hsqe.controller;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseQueryParams;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.hsqe.model.query.ExerciseLogQuery;
import com.norredex.seacon.backend.hsqe.service.ExerciseLogService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 *  前端控制器
 * </p>
 */
@RestController
@RequestMapping("/exercise/log")
public class ExerciseLogController {
    private static final Logger log = LoggerFactory.getLogger(ExerciseLogController.class);

    @Autowired
    ExerciseLogService exerciseLogService;

    /**
     *
     * 综合查询
     * @param id
     * @param  moduleCode
     * @param queryParams
     * @return
     */
    @GetMapping(value = "/list/project/{id}/{moduleCode}")
    public ResponseEntity seletgroup(@PathVariable("id") String id,
                                     @PathVariable("moduleCode") String moduleCode,
                                     BaseQueryParams queryParams) {
        // The ID and module code come from the path as strings, and the page number and size are
        // bound from query parameters into BaseQueryParams. The page is returned as ResponseEntity
        // data rather than as a PageResult, unlike the paged endpoints in the other controllers.
        Page<ExerciseLogQuery> exerciseLogPage = exerciseLogService.selectQuery(queryParams.getPageNum(), queryParams.getPageSize(), id,moduleCode);
        return  ResponseEntity.ok().setData(exerciseLogPage);
    }
}
