/*
 * Manages the colours of crew daily tasks and mirrors each change to the shore side. Reads use
 * custom mapper queries. save first checks that no other task already uses the colour, then
 * inserts or updates depending on the id. Delete only sets the deleted flag. After each write the
 * entity is wrapped in a DataTransDto and handed to SendUtil for the "base" target.
 */
package com.norredex.seacon.backend.schedule.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.schedule.dao.ScheduleCrewDailyTaskMapper;
import com.norredex.seacon.backend.schedule.mapstruct.ScheduleCrewDailyTaskConverter;
import com.norredex.seacon.backend.schedule.model.dto.ScheduleCrewDailyTaskDto;
import com.norredex.seacon.backend.schedule.model.entity.ScheduleCrewDailyTask;
import com.norredex.seacon.backend.schedule.model.query.ScheduleCrewDailyTaskQuery;
import com.norredex.seacon.backend.schedule.model.vo.ScheduleCrewDailyTaskVo;
import com.norredex.seacon.backend.schedule.service.ScheduleCrewDailyTaskService;
import com.norredex.seacon.backend.system.trans.dto.DataTransDto;
import com.norredex.seacon.backend.system.trans.handler.SendUtil;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * <p>
 * 船员日常任务颜色 服务实现类
 * </p>
 */
@Service
public class ScheduleCrewDailyTaskServiceImpl extends ServiceImpl<ScheduleCrewDailyTaskMapper, ScheduleCrewDailyTask> implements ScheduleCrewDailyTaskService{
    private static final Logger log = LoggerFactory.getLogger(ScheduleCrewDailyTaskServiceImpl.class);

    @Resource
    private ScheduleCrewDailyTaskMapper scheduleCrewDailyTaskMapper;

    @Resource
    private ScheduleCrewDailyTaskConverter converter;

    @Resource
    private SendUtil sendUtil;

    /**
     * 通过ID查询单条数据
     *
     * @param id 主键
     * @return 实例对象
     */
    @Override
    public ScheduleCrewDailyTaskVo queryById(Long id) {
        // Uses the mapper's own queryById query, which returns the view object directly without
        // the converter.
        return this.scheduleCrewDailyTaskMapper.queryById(id);
    }

    @Override
    public IPage<ScheduleCrewDailyTaskVo> queryByPage(ScheduleCrewDailyTaskQuery params) {
        // Page number and size are taken from the query unchanged; the mapper fills in the records
        // and total for that page.
        Integer pageNum = params.getPageNum();
        Integer pageSize = params.getPageSize();
        IPage<ScheduleCrewDailyTaskVo> iPage =  this.scheduleCrewDailyTaskMapper.getList(new Page<>(pageNum, pageSize), params);
        return iPage;
    }

    @Override
    public ScheduleCrewDailyTaskVo save(ScheduleCrewDailyTaskDto dto) {
        ScheduleCrewDailyTaskVo errorTaskVo = new ScheduleCrewDailyTaskVo();
        if (dto == null) {
            log.info("save data is null");
            errorTaskVo.setErrorMsg("save data is null");
            return errorTaskVo;
        }

        // 颜色是否重复校验
        String errorMsg = this.saveDataValidation(dto);
        if (!StringUtils.isEmpty(errorMsg)) {
            errorTaskVo.setErrorMsg(errorMsg);
            return errorTaskVo;
        }

        // 添加/修改
        ScheduleCrewDailyTask entity;
        // An id of null or 0 means a new row, which gets creator, creation time and the live flag.
        // Any other id is an update and gets only the updater fields.
        if ((dto.getId() == null) || dto.getId() == 0) {
            dto.setCreateBy(SecurityUtil.getUserId());
            dto.setCreateTime(LocalDateTime.now());
            dto.setIsDeleted(0);
            entity = converter.toEntity(dto);
            scheduleCrewDailyTaskMapper.insert(entity);
        } else {
            dto.setUpdateBy(SecurityUtil.getUserId());
            dto.setUpdateTime(LocalDateTime.now());
            entity = converter.toEntity(dto);
            scheduleCrewDailyTaskMapper.updateById(entity);
        }
        // 发送到岸端
        sendToDataSync(entity);
        // The returned VO is built from the entity just written, not read back from the database.
        return converter.toVO(entity);
    }

    /**
     * 通过主键删除数据
     *
     * @param id 主键
     */
    @Override
    public void deleteById(Long id) {
        // A null id or an unknown row is ignored silently, and nothing is sent.
        if (id == null) {
            return;
        }
        ScheduleCrewDailyTask task = baseMapper.selectById(id);
        if (task == null) {
            return;
        }
        // Soft delete through the inherited updateById, so the row stays in the table and the
        // flagged entity is what gets synced.
        task.setIsDeleted(1);
        task.setUpdateBy(SecurityUtil.getUserId());
        this.updateById(task);
        // 发送到岸端
        sendToDataSync(task);
    }


    /**
     * 下载数据
     * @param crewDailyTask
     */
    private void sendToDataSync(ScheduleCrewDailyTask crewDailyTask) {
        // 下载的目标数据
        DataTransDto dataTransDto = new DataTransDto();
        dataTransDto.setCode("scheduleCrewDailyTask");
        List<String> targets = new ArrayList<>();
        targets.add("base");
        dataTransDto.setTargetList(targets);
        // Each message is addressed by the task's vessel id.
        dataTransDto.setBsId(crewDailyTask.getVesselId().toString());
        JSONObject jsonObject = new JSONObject();
        // The payload key matches the message code set above.
        jsonObject.put("scheduleCrewDailyTask", crewDailyTask);
        dataTransDto.setData(jsonObject);
        sendUtil.sendMsg(dataTransDto);
        log.info("船端发送船员日常任务到岸端：{}", JSON.toJSONString(dataTransDto));
    }

    /**
     * 数据保存之前的校验
     * @param dto
     */
    private String saveDataValidation(ScheduleCrewDailyTaskDto dto) {
        // 颜色不能重复 (the task being edited keeps its own colour)
        ScheduleCrewDailyTaskQuery params = new ScheduleCrewDailyTaskQuery();
        // Filters by colour only and without paging, so every task using that colour is returned.
        params.setColour(dto.getColour());
        List<ScheduleCrewDailyTaskVo> taskVoList = baseMapper.getList(params);
        // Example: if only task 7 uses the colour, editing task 7 passes. A new task with id null
        // fails because 7.equals(null) is false. When nothing matches, allMatch on the empty list
        // is true, so the save passes.
        if (taskVoList == null || taskVoList.stream().allMatch(task -> task.getId().equals(dto.getId()))) {
            return "";
        }
        return "The selected colors are duplicated";
    }
}
