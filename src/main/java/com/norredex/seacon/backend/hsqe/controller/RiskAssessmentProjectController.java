/*
 * Handles risk assessment projects: a GET page bound from query parameters, a list with an
 * optional JSON body, and fetch, create, update and delete by id. Create converts the DTO to an
 * entity with the MapStruct converter before saving, while update hands the DTO to the service as
 * it is. Delete reads a string from the service: an empty result means success, and any text is
 * sent back as the error message.
 */
package com.norredex.seacon.backend.hsqe.controller;

import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.hsqe.mapstruct.RiskAssessmentProjectConverter;
import com.norredex.seacon.backend.hsqe.model.dto.RiskAssessmentProjectDto;
import com.norredex.seacon.backend.hsqe.model.entity.RiskAssessmentProjectEntity;
import com.norredex.seacon.backend.hsqe.model.query.RiskAssessmentProjectQuery;
import com.norredex.seacon.backend.hsqe.service.RiskAssessmentProjectService;
import com.norredex.seacon.backend.system.exception.BusinessException;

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
@RequestMapping("/riskAssessmentProject")
public class RiskAssessmentProjectController {
    @Autowired
    private RiskAssessmentProjectService riskAssessmentProjectService;
    @Autowired
    private RiskAssessmentProjectConverter converter;

    @GetMapping("/page")
    public PageResult listPage(RiskAssessmentProjectQuery queryParams) {
        return PageResult.success(riskAssessmentProjectService.getPage(queryParams));
    }

    @PostMapping("/list")
    public ResponseEntity list(@RequestBody(required = false) RiskAssessmentProjectDto riskAssessmentProjectDto) throws BusinessException {
        return ResponseEntity.ok().setData(riskAssessmentProjectService.queryAll(riskAssessmentProjectDto));
    }

    /**
     * 根据项目ID获取项目信息
     */
    @GetMapping("/{id}")
    public ResponseEntity getData(@PathVariable Long id) {
        return ResponseEntity.ok().setData(riskAssessmentProjectService.getOneById(id));
    }

    /**
     * 新增项目
     */
    @PostMapping
    public ResponseEntity save(@RequestBody RiskAssessmentProjectDto riskAssessmentProjectDto) {
        RiskAssessmentProjectEntity entity = converter.toEntity(riskAssessmentProjectDto);
        // save reports success as a boolean, which selects between a bare ok and a bare error.
        return riskAssessmentProjectService.save(entity) ? ResponseEntity.ok() : ResponseEntity.error();
    }

    /**
     * 修改项目
     */
    @PutMapping
    public ResponseEntity update(@RequestBody RiskAssessmentProjectDto riskAssessmentProjectDto) {
        // update takes the DTO itself rather than an entity, unlike save above; false gives a bare
        // error.
        return riskAssessmentProjectService.update(riskAssessmentProjectDto) ? ResponseEntity.ok() : ResponseEntity.error();
    }

    /**
     * 根据项目ID删除项目
     */
    @DeleteMapping("/{id}")
    public ResponseEntity delete(@PathVariable Long id) {
        String ret = riskAssessmentProjectService.deleteById(id);
        // commons-lang isEmpty is true for both null and "", so either counts as success; any
        // non-empty text is returned as the error message.
        if (StringUtils.isEmpty(ret)) {
            return ResponseEntity.ok();
        }
        return ResponseEntity.error(ret);
    }
}
