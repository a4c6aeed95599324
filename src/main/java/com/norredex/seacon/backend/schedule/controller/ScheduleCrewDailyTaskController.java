/*
 * Serves crew daily task endpoints: a paged listing wrapped in PageResult, lookup by id, save, and
 * delete by id. Save is the only call that inspects the service result. The returned view object
 * carries an error message field, and a non-empty message becomes an error response instead of the
 * data. Delete is a GET with an id query parameter and answers ok without checking any outcome.
 */
package com.norredex.seacon.backend.schedule.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.schedule.model.dto.ScheduleCrewDailyTaskDto;
import com.norredex.seacon.backend.schedule.model.query.ScheduleCrewDailyTaskQuery;
import com.norredex.seacon.backend.schedule.model.vo.ScheduleCrewDailyTaskVo;
import com.norredex.seacon.backend.schedule.service.ScheduleCrewDailyTaskService;

import javax.annotation.Resource;

import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * (ScheduleCrewDailyTask)表控制层
 */
@RestController
@RequestMapping("/scheduleCrewDailyTask")
public class ScheduleCrewDailyTaskController {

    @Resource
    private ScheduleCrewDailyTaskService scheduleCrewDailyTaskService;


    /**
     * 分页查询
     *
     * @return 查询结果
     */
    @PostMapping("/pageList")
    public PageResult<ScheduleCrewDailyTaskVo> queryByPage(@RequestBody ScheduleCrewDailyTaskQuery params) {
        // Paging and filter criteria arrive in the JSON body, which is why this is a POST. The
        // resulting IPage is passed whole to PageResult.success.
        IPage<ScheduleCrewDailyTaskVo> dailyTaskVoList = scheduleCrewDailyTaskService.queryByPage(params);
        return PageResult.success(dailyTaskVoList);
    }

    /**
     * 查询详情
     * @param id
     *
     * @return 实例对象
     */
    @GetMapping("/queryById")
    public ResponseEntity queryById(@RequestParam("id") Long id) {
        return ResponseEntity.ok().setData(scheduleCrewDailyTaskService.queryById(id));
    }


    /**
     * 修改数据
     *
     * @param dto dto
     * @return 实例对象
     */
    @PostMapping("/save")
    public ResponseEntity save(@RequestBody ScheduleCrewDailyTaskDto dto) {
        ScheduleCrewDailyTaskVo taskVo = scheduleCrewDailyTaskService.save(dto);
        // Spring's StringUtils.isEmpty is true for null or "". taskVo itself must not be null, or
        // this line throws NullPointerException.
        if (!StringUtils.isEmpty(taskVo.getErrorMsg())){
            return ResponseEntity.error(taskVo.getErrorMsg());
        }
        // On success, the same view object the service returned is sent back as data.
        return ResponseEntity.ok().setData(taskVo);
    }

    /**
     * 删除数据
     * @param id
     *
     * @return 删除结果
     */
    @GetMapping("/delete")
    public ResponseEntity deleteById(@RequestParam("id") Long id) {
        // Any outcome of the delete is ignored; only an exception would stop the ok response.
        scheduleCrewDailyTaskService.deleteById(id);
        return ResponseEntity.ok();
    }





}
