/*
 * Exposes exercise module endpoints under /exercise/project, backed by ExerciseProjectService.
 * Insert and update map the service's boolean to ok or error. One list returns the matching
 * modules, and a paged list returns ExerciseProjectVo pages wrapped in a PageResult. A lookup
 * fetches one module by its ID.
 */
package com.norredex.seacon.backend.hsqe.controller;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseQueryParams;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.hsqe.model.dto.ExerciseProjectDto;
import com.norredex.seacon.backend.hsqe.model.query.ExerciseProjectQuery;
import com.norredex.seacon.backend.hsqe.model.vo.ExerciseProjectVo;
import com.norredex.seacon.backend.hsqe.service.ExerciseProjectService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 *  模块主表
 * </p>
 */
@RestController
@RequestMapping("/exercise/project")
public class ExerciseProjectController {
    private static final Logger log = LoggerFactory.getLogger(ExerciseProjectController.class);

    @Autowired
    ExerciseProjectService exerciseProjectService;

    /**
     * 新增模块
     * @param exerciseProjectDto
     * @return
     */
    @PostMapping("/insert")
    public ResponseEntity insert(@RequestBody ExerciseProjectDto exerciseProjectDto){
        boolean inserted =exerciseProjectService.insert(exerciseProjectDto);
        return  inserted ? ResponseEntity.ok() : ResponseEntity.error() ;
    }

    @PostMapping("/update")
    public ResponseEntity update(@RequestBody ExerciseProjectDto exerciseProjectDto){
        boolean updated = exerciseProjectService.update(exerciseProjectDto);
        return   updated ? ResponseEntity.ok() : ResponseEntity.error() ;
    }

    @GetMapping(value = "/list")
    public ResponseEntity list(ExerciseProjectDto exerciseProjectDto) {
       // On this GET, the DTO is bound from query parameters, not from a request body.
       return ResponseEntity.ok().setData(exerciseProjectService.listall(exerciseProjectDto)) ;
    }

    @GetMapping("/list/page")
    public PageResult list(BaseQueryParams queryParams, ExerciseProjectQuery exerciseProjectQuery) {
        // Both parameter objects are bound from the same query string, so the paging fields and
        // the filter fields share one set of request parameters.
        Page<ExerciseProjectVo> exerciseProjectVoPage = exerciseProjectService.listprojectDto(queryParams.getPageNum(), queryParams.getPageSize(), exerciseProjectQuery);
        return PageResult.success(exerciseProjectVoPage);
    }

    /**
     * 根据id查询
     * @param id
     * @return
     */
    @GetMapping("/get/{id}")
    public ResponseEntity getById(@PathVariable("id") String id) {
        // The ID stays a string from the path and is passed to selectone unchanged.
        return ResponseEntity.ok().setData(exerciseProjectService.selectone(id));
    }
}
