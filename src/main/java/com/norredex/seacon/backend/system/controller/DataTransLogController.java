/*
 * Offers a single paged query over data transfer log entries. The filter arrives as a POST body,
 * and DataTransLogService's page is wrapped by PageResult.success.
 */
package com.norredex.seacon.backend.system.controller;

import com.norredex.common.core.constant.PageResult;
import com.norredex.seacon.backend.system.model.query.DataTransLogQuery;
import com.norredex.seacon.backend.system.service.DataTransLogService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description 传输日志
 */
@RestController
@RequestMapping("/data-trans-log")
public class DataTransLogController {

    @Autowired
    private DataTransLogService dataTransLogService;

    /**
     * The query travels in a JSON body rather than the query string, which is why a POST is used
     * for a read. Paging fields inside DataTransLogQuery are read by the service.
     */
    @PostMapping("/page")
    public PageResult page(@RequestBody DataTransLogQuery dataTransLogQuery) {
        return PageResult.success(dataTransLogService.getPageList(dataTransLogQuery));
    }
}
