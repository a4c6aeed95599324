/*
 * REST endpoints under /alarm that create, restore, count and page alarms, each making one
 * AlarmService call and wrapping its result. Creation takes either an AlarmEntity or a list of
 * them from the JSON body. Restoration is keyed by source id, with a single id given as a request
 * parameter or many ids given as a JSON set. Query endpoints bind an AlarmCountQuery from URL
 * parameters, except the inner ship count, which reads it from a JSON body and returns the bare
 * list.
 */
package com.norredex.seacon.backend.operation.controller;

import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.operation.model.entity.AlarmEntity;
import com.norredex.seacon.backend.operation.model.query.AlarmCountQuery;
import com.norredex.seacon.backend.operation.model.vo.AlarmCountVo;
import com.norredex.seacon.backend.operation.service.AlarmService;

import java.util.List;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 报警管理
 *
 */

@RestController
@RequestMapping("/alarm")
public class AlarmController {

    /**
     * Every endpoint goes through this service, and the controller holds no other state.
     */
    @Autowired
    private AlarmService alarmService;

    /**
     * 创建报警
     *
     * @param alarmEntity 报警实体
     * @return 结果
     */
    @PostMapping
    public ResponseEntity createAlarm(@RequestBody AlarmEntity alarmEntity) {
        return ResponseEntity.ok().setData(alarmService.createAlarm(alarmEntity));
    }

    /**
     * 批量创建报警
     *
     * @param alarms 报警列表
     * @return 结果
     */
    @PostMapping("/batch-save")
    public ResponseEntity batchSave(@RequestBody List<AlarmEntity> alarms) {
        return ResponseEntity.ok().setData(alarmService.createAlarms(alarms));
    }

    /**
     * 解除报警
     *
     * @param sourceId 来源id
     * @return 解除旧报警结果
     */
    @PutMapping
    public ResponseEntity restoreAlarm(@RequestParam("sourceId") String sourceId) {
        // The sourceId parameter is required, so Spring rejects a request without it before the
        // service is reached.
        return ResponseEntity.ok().setData(alarmService.restoreAlarm(sourceId));
    }

    /**
     * 批量解除报警
     *
     * @param sourceIds 数据源id
     * @return 结果
     */
    @PutMapping("/batch-restore")
    public ResponseEntity batchRestoreAlarm(@RequestBody Set<String> sourceIds) {
        // Because the body is a Set, repeated ids collapse, and each distinct source id is handed
        // to the overloaded restoreAlarm once.
        return ResponseEntity.ok().setData(alarmService.restoreAlarm(sourceIds));
    }


    /**
     * 报警查询
     *
     * @param alarmCountQuery 查询
     * @return 报警统计
     */
    @GetMapping("/count")
    public ResponseEntity getAlarmCount(AlarmCountQuery alarmCountQuery) {

        return ResponseEntity.ok().setData(alarmService.getAlarmCount(alarmCountQuery));
    }

    /**
     * 获取报警分页数据
     *
     * @param alarmQuery 报警查询
     * @return 报警数据
     */
    @GetMapping("/page")
    public PageResult getAlarmPage(AlarmCountQuery alarmQuery) {

        // The service page goes through PageResult.success instead of ResponseEntity, so this
        // endpoint answers in the paged envelope, not the plain data shape.
        return PageResult.success(alarmService.getAlarmPage(alarmQuery));
    }

    /**
     * 船舶报警查询
     *
     * @param alarmQuery 查询
     * @return 船舶报警统计
     */
    @GetMapping("/count/ship")
    public ResponseEntity getShipAlarmCount(AlarmCountQuery alarmQuery) {
        return ResponseEntity.ok().setData(alarmService.getShipAlarmCount(alarmQuery));
    }

    /**
     * 船舶报警查询
     *
     * @param alarmQuery 查询
     * @return 船舶报警统计
     */
    @PostMapping("/inner/count/ship")
    public List<AlarmCountVo> getShipCount(@RequestBody AlarmCountQuery alarmQuery) {
        // This makes the same service call as getShipAlarmCount, but it is a POST with a JSON body
        // and returns the List<AlarmCountVo> unwrapped, without a ResponseEntity envelope.
        return alarmService.getShipAlarmCount(alarmQuery);
    }
}
