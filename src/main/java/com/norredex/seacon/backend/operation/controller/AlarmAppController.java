/*
 * Serves the application-side alarm count at /app/alarm/count. It binds the URL query parameters
 * into an AlarmCountQuery, passes that to AlarmService, and wraps the result as the data of a
 * success response.
 */
package com.norredex.seacon.backend.operation.controller;

import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.operation.model.query.AlarmCountQuery;
import com.norredex.seacon.backend.operation.service.AlarmService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/app/alarm")
public class AlarmAppController {

    @Autowired
    private AlarmService alarmService;

    /**
     * 应用端 报警弹框查询
     *
     * @param alarmCountQuery 查询
     * @return 报警统计
     */
    @GetMapping("/count")
    public ResponseEntity getAlarmAppCount(AlarmCountQuery alarmCountQuery) {

        // The response is ok whenever the service returns without throwing, and whatever
        // getAlarmAppCount yields becomes the data field.
        return ResponseEntity.ok().setData(alarmService.getAlarmAppCount(alarmCountQuery));
    }
}
