/*
 * REST endpoints for the crew form data table: paged and unpaged queries, plus insert and update
 * of a CrewFormData entity. The unpaged query builds its own lambda QueryWrapper here instead of
 * delegating the filtering to the service.
 */
package com.norredex.seacon.backend.crew.controller;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.common.core.utils.StringUtil;
import com.norredex.seacon.backend.crew.enums.DeletedStatus;
import com.norredex.seacon.backend.crew.model.entity.CrewFormData;
import com.norredex.seacon.backend.crew.model.query.CrewFormDataQuery;
import com.norredex.seacon.backend.crew.service.CrewFormDataService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 表格维护控制层：CrewFormDataController
 */
@RestController
@RequestMapping("/crewFormData")
public class CrewFormDataController {

    @Autowired
    private CrewFormDataService crewFormDataService;

    @PostMapping("/pageList")
    public PageResult<CrewFormData> pageList(@RequestBody CrewFormDataQuery crewFormDataQuery){
        // Filtering and paging are left to the service's pageList.
        return PageResult.success(crewFormDataService.pageList(crewFormDataQuery));
    }

    /**
     * 编辑保存
     */
    @PostMapping("/update")
    public ResponseEntity update(@RequestBody CrewFormData crewFormData){
        // The entity from the body is passed as is; whatever updateById returns is discarded, so
        // the reply is ok whenever no exception is thrown.
        crewFormDataService.updateById(crewFormData);
        return ResponseEntity.ok();
    }

    /**
     * 新增保存
     */
    @PostMapping("/save")
    public ResponseEntity save(@RequestBody CrewFormData crewFormData){
        // As with update, the result of save is not inspected.
        crewFormDataService.save(crewFormData);
        return ResponseEntity.ok();
    }

    /**
     * 不分页查询
     */
    @PostMapping("/queryList")
    public ResponseEntity queryList(@RequestBody CrewFormDataQuery crewFormDataQuery){
        // Each of module, rank and shipCategory adds an equality condition only when non-empty,
        // while the not-deleted condition is always applied and rows come back sorted ascending by
        // sort. For example, module "A" with empty rank and category filters on module and
        // isDeleted only.
        QueryWrapper<CrewFormData> wrapper = new QueryWrapper<>();
        wrapper.lambda()
                .eq(StringUtil.isNotEmpty(crewFormDataQuery.getModule()),CrewFormData::getModule, crewFormDataQuery.getModule())
                .eq(StringUtil.isNotEmpty(crewFormDataQuery.getRank()),CrewFormData::getRank, crewFormDataQuery.getRank())
                .eq(StringUtil.isNotEmpty(crewFormDataQuery.getShipCategory()),CrewFormData::getShipCategory, crewFormDataQuery.getShipCategory())
                .eq(CrewFormData::getIsDeleted, DeletedStatus.DELETED_FALSE.getValue())
                .orderByAsc(CrewFormData::getSort);
        return ResponseEntity.ok().setData(crewFormDataService.list(wrapper));
    }
}
