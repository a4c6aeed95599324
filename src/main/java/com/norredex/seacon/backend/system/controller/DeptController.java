/*
 * Exposes department CRUD under /dept, delegating every operation to DeptService. Reads come as a
 * page, a full list, or id/label options typed to Long. Save and update validate the JSON body
 * first, and the endpoints differ in how they report failure. Save returns the new id, update
 * always answers ok unless the service throws, and delete maps a boolean to ok or error.
 */
package com.norredex.seacon.backend.system.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.base.Option;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.system.model.dto.DeptDto;
import com.norredex.seacon.backend.system.model.query.DeptQuery;
import com.norredex.seacon.backend.system.model.vo.DeptVo;
import com.norredex.seacon.backend.system.service.DeptService;

import java.util.List;

import javax.validation.Valid;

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
 * @description: 组织控制层
 */
@RestController
@RequestMapping("/dept")
public class DeptController {

    @Autowired
    private DeptService deptService;



    /**
     * DeptQuery has no annotation, so Spring fills it from query parameters, including paging
     * fields. The IPage is wrapped by PageResult.success.
     */
    @GetMapping("/page")
    public PageResult<DeptVo> getDeptPage(DeptQuery queryParams) {
        IPage<DeptVo> deptPage = deptService.getDeptPage(queryParams);
        return PageResult.success(deptPage);
    }

    /**
     * Takes the same DeptQuery as the page endpoint but returns every match without paging.
     */
    @GetMapping
    public ResponseEntity getDeptList(DeptQuery queryParams) {
        List<DeptVo> list = deptService.getDeptList(queryParams);
        return ResponseEntity.ok().setData(list);
    }

    /**
     * Returns options keyed by Long, as typed by listDeptOptions.
     */
    @GetMapping("/options")
    public ResponseEntity getDeptOptions(DeptQuery queryParams) {
        List<Option<Long>> list = deptService.listDeptOptions(queryParams);
        return ResponseEntity.ok().setData(list);
    }

    @PostMapping
    public ResponseEntity saveDept(@Valid  @RequestBody DeptDto formData) {
        Long id = deptService.saveDept(formData);
        return ResponseEntity.ok().setData(id);
    }

    @GetMapping("/{deptId}/form")
    public ResponseEntity getDeptForm(@PathVariable Long deptId) {
        DeptVo deptForm = deptService.getDeptForm(deptId);
        return ResponseEntity.ok().setData(deptForm);
    }

    /**
     * The service returns nothing here, so the reply is ok unless updateDept throws.
     */
    @PutMapping
    public ResponseEntity updateDept(@Valid @RequestBody DeptDto formData) {
        deptService.updateDept(formData);
        return ResponseEntity.ok();
    }



    /**
     * ids is a single path segment passed to deleteByIds unparsed. Any splitting of several ids
     * happens in the service.
     */
    @DeleteMapping("/{ids}")
    public ResponseEntity deleteDepartments(@PathVariable("ids") String ids) {
        boolean result = deptService.deleteByIds(ids);
        return result ? ResponseEntity.ok() : ResponseEntity.error();
    }



}
