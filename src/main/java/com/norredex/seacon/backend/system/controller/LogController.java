/*
 * Log endpoints: saveLog hands a submitted entry to AsyncTask.doTask, while the read endpoints
 * return a visit trend between two dates, per-function visit statistics, and a filtered page of
 * log records from LogService.
 */
package com.norredex.seacon.backend.system.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.base.BaseController;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.system.async.AsyncTask;
import com.norredex.seacon.backend.system.model.dto.LogDto;
import com.norredex.seacon.backend.system.model.query.LogQuery;
import com.norredex.seacon.backend.system.model.vo.LogVo;
import com.norredex.seacon.backend.system.model.vo.VisitStatsVo;
import com.norredex.seacon.backend.system.model.vo.VisitTrendVo;
import com.norredex.seacon.backend.system.service.LogService;

import java.time.LocalDate;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/logs")
public class LogController extends BaseController {

    private static final Logger log = LoggerFactory.getLogger(LogController.class);

    @Autowired
    private AsyncTask asyncTask;

    @Autowired
    private LogService logService;

    @PostMapping("/save")
    public void saveLog(@RequestBody LogDto dto) {
        log.info("dto is {}", dto);
        // The method returns void, so the client gets no confirmation of what doTask did with the
        // entry.
        asyncTask.doTask(dto);
    }

    @GetMapping("/visit-trend")
    public ResponseEntity getVisitTrend(@RequestParam String startDate,
                                        @RequestParam String endDate) {
        // LocalDate.parse accepts only ISO-8601 yyyy-MM-dd text, so any other format throws
        // DateTimeParseException before the service is reached.
        LocalDate start = LocalDate.parse(startDate);
        LocalDate end = LocalDate.parse(endDate);

        // Both parsed dates are passed through as given; this controller does not check that start
        // comes before end.
        VisitTrendVo data = logService.getVisitTrend(start, end);
        return ResponseEntity.ok().setData(data);
    }

    /**
     * 功能统计
     * @return
     */
    @GetMapping("/visit-stats")
    public ResponseEntity getVisitStats() {
        // Takes no parameters and returns a plain list rather than a page.
        List<VisitStatsVo> list = logService.getVisitStats();
        return ResponseEntity.ok().setData(list);
    }

    /**
     * 日志分页
     * @param queryParams
     * @return
     */
    @GetMapping("/page")
    public PageResult getLogPage(LogQuery queryParams) {
        // LogQuery has no @RequestBody, so it is bound from request parameters.
        IPage<LogVo> result = logService.getLogPage(queryParams);
        return PageResult.success(result);
    }
}
