/*
 * Provides CRUD endpoints for flag-state records. Each endpoint passes the request to
 * FlagStateService and turns the boolean or null it returns into a success or error
 * ResponseEntity. Listing comes in two forms: a paged query driven by BaseQueryParams, and an
 * unpaged list from the service's no-argument overload.
 */
package com.norredex.seacon.backend.system.controller;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseQueryParams;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.system.model.entity.FlagStateEntity;
import com.norredex.seacon.backend.system.service.FlagStateService;

import java.util.List;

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
@RequestMapping("/flag-state")
public class FlagStateController {
    @Autowired
    private FlagStateService flagStateService;

    @PostMapping
    public ResponseEntity addFlagState(@RequestBody FlagStateEntity flagState) {
        boolean result = flagStateService.addFlagState(flagState);
        // Any false result from the service gives the same fixed error message, so the caller
        // learns nothing about why the insert did not happen.
        if (result) {
            return ResponseEntity.ok("新增成功");
        }
        return ResponseEntity.error("新增失败");
    }

    @DeleteMapping("/{id}")
    public ResponseEntity deleteFlagState(@PathVariable Long id) {
        boolean result = flagStateService.deleteFlagState(id);
        // Delete is by a single Long id from the path, and only the service's boolean decides
        // which message is returned.
        if (result) {
            return ResponseEntity.ok("删除成功");
        }
        return ResponseEntity.error("删除失败");
    }

    @PutMapping
    public ResponseEntity updateFlagState(@RequestBody FlagStateEntity flagState) {
        boolean result = flagStateService.updateFlagState(flagState);
        if (result) {
            return ResponseEntity.ok("更新成功");
        }
        return ResponseEntity.error("更新失败");
    }

    @GetMapping("/{id}")
    public ResponseEntity getFlagStateById(@PathVariable Long id) {
        FlagStateEntity flagState = flagStateService.getFlagStateById(id);
        // A null from the service is treated as not found and answered with an error response
        // carrying 404 and a message, not with an exception.
        if (flagState != null) {
            return ResponseEntity.ok("查询成功").setData(flagState);
        }
        return ResponseEntity.error(404, "船旗信息不存在");
    }


    @GetMapping("/list/page")
    public PageResult listFlagState(BaseQueryParams params) {
        // pageNum and pageSize are unboxed with intValue(), so if either is null here the call
        // throws a NullPointerException before the service runs.
        Page<FlagStateEntity> result = flagStateService.listFlagState(params.getPageNum().intValue(), params.getPageSize().intValue());
        return PageResult.success(result);
    }

    @GetMapping("/list")
    public ResponseEntity listFlag() {
        // This calls the no-argument overload, so this controller applies no paging, unlike the
        // /list/page endpoint above.
        List<FlagStateEntity> result = flagStateService.listFlagState();
        return ResponseEntity.ok().setData(result);
    }

}
