/*
 * Manages dictionaries under /dict through DictService. Reads come as a page, a full list with
 * each dictionary's data, or one form by id. Save and update turn a boolean into ok or error.
 * Delete always answers ok unless the service throws.
 */
package com.norredex.seacon.backend.system.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.system.model.dto.DictDto;
import com.norredex.seacon.backend.system.model.query.DictQuery;
import com.norredex.seacon.backend.system.model.vo.DictVo;
import com.norredex.seacon.backend.system.service.DictService;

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
 * @description: 字典控制层
 */
@RestController
@RequestMapping("/dict")
public class DictController {

    @Autowired
    private DictService dictService;

    /**
     * DictQuery is bound from query parameters, and the resulting IPage is wrapped by
     * PageResult.success.
     */
    @GetMapping("/page")
    public PageResult getDictPage(DictQuery queryParams) {
        IPage<DictVo> result = dictService.getDictPage(queryParams);
        return PageResult.success(result);
    }

    /**
     * Takes no parameters and returns every dictionary together with its data, unpaged.
     */
    @GetMapping("/list")
    public ResponseEntity getAllDictWithData() {
        List<DictVo> list = dictService.getAllDictWithData();
        return ResponseEntity.ok().setData(list);
    }

    @GetMapping("/{id}/form")
    public ResponseEntity getDictForm(@PathVariable Long id) {
        DictVo formData = dictService.getDictForm(id);
        return ResponseEntity.ok().setData(formData);
    }

    @PostMapping
    public ResponseEntity saveDict(@Valid @RequestBody DictDto formData) {
        boolean result = dictService.saveDict(formData);
        return result ? ResponseEntity.ok() : ResponseEntity.error();
    }

    @PutMapping("/{id}")
    public ResponseEntity updateDict(
        @PathVariable Long id,
        @RequestBody DictDto DictForm
    ) {
        boolean status = dictService.updateDict(id, DictForm);
        return status ? ResponseEntity.ok() : ResponseEntity.error();
    }

    /**
     * deleteDictByIds returns no result, so the reply is ok unless the service throws. The ids
     * segment is passed on unparsed.
     */
    @DeleteMapping("/{ids}")
    public ResponseEntity deleteDictionaries(
        @PathVariable String ids
    ) {
        dictService.deleteDictByIds(ids);
        return ResponseEntity.ok();
    }




}
