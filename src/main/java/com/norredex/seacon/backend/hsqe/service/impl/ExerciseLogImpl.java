/*
 * Saves exercise log entries stamped with the signed-in user's name and a role, and pages them
 * through a custom mapper query. Both insert variants read the user from SecurityUtil before
 * converting DTOs to entities, so the stamp reflects whoever is signed in at call time.
 * queryAllLogs reads a separate data change log table for one record and business type. It groups
 * those entries by operation time into JSON objects, newest first, each naming the operator and
 * holding its raw entries.
 */
package com.norredex.seacon.backend.hsqe.service.impl;

import com.alibaba.fastjson2.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.hsqe.dao.ExerciseLogMapper;
import com.norredex.seacon.backend.hsqe.mapstruct.ExerciseLogConverter;
import com.norredex.seacon.backend.hsqe.model.dto.ExerciseLogDto;
import com.norredex.seacon.backend.hsqe.model.entity.ExerciseLogEntity;
import com.norredex.seacon.backend.hsqe.model.query.ExerciseLogQuery;
import com.norredex.seacon.backend.hsqe.service.ExerciseLogService;
import com.norredex.seacon.backend.system.dao.DataChangeLogMapper;
import com.norredex.seacon.backend.system.model.entity.DataChangeLogEntity;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ExerciseLogImpl extends BaseServiceImpl<ExerciseLogMapper, ExerciseLogEntity> implements ExerciseLogService {
    private static final Logger log = LoggerFactory.getLogger(ExerciseLogImpl.class);
    @Autowired
    ExerciseLogConverter exerciseLogConverter;

    @Autowired
    ExerciseLogMapper exerciseLogMapper;

    @Autowired
    DataChangeLogMapper dataChangeLogMapper;

    @Override
    public boolean insert(List<ExerciseLogDto> exerciseLogDto) {
        //获取操作人和角色
        Set<String> userRoleCodes = SecurityUtil.getUserRoleCodes();
        // A one-element array lets the lambda below read the role, since lambdas can only capture
        // effectively final locals. It holds whichever role code the set iterator yields first,
        // and stays null when the set is null or empty.
        String[] role = {null};
        if (userRoleCodes != null && !userRoleCodes.isEmpty()) {
            role[0] = userRoleCodes.iterator().next();
        }
        // Every DTO's operator is overwritten. The role is set only when one was found, so a role
        // already on a DTO is kept when the user has none.
        exerciseLogDto.forEach(item -> {
            item.setOperator(SecurityUtil.getUserName());
            if (role[0] != null) {
                item.setRole(role[0]);
            }
        });
        List<ExerciseLogEntity> exerciseLogEntities = exerciseLogConverter.toEntity(exerciseLogDto);
        return saveBatch(exerciseLogEntities);
    }


    @Override
    public boolean insert(ExerciseLogDto exerciseLogDto) {
        //获取操作人和角色
        Set<String> userRoleCodes = SecurityUtil.getUserRoleCodes();
        // Same stamping as the list variant: with no role codes, the DTO's own role is left as it
        // was.
        if (userRoleCodes != null && !userRoleCodes.isEmpty()) {
            exerciseLogDto.setRole(userRoleCodes.iterator().next());
        }
        exerciseLogDto.setOperator(SecurityUtil.getUserName());
        ExerciseLogEntity exerciseLogEntity = exerciseLogConverter.toEntity(exerciseLogDto);
        return save(exerciseLogEntity);
    }

    /**
     * The entity page only carries page number and size into the mapper's query, which returns
     * rows as ExerciseLogQuery. A null result becomes an empty Page, so callers never receive
     * null.
     */
    @Override
    public  Page<ExerciseLogQuery> selectQuery(int pageNum,int pageSize,String exerciseId,String exerciseModuleCode) {
        // 通过mybatis-plus的分页插件进行分页查询
        Page<ExerciseLogEntity> ExerciseLogEntityPage = new Page<>(pageNum, pageSize);
        Page<ExerciseLogQuery> exerciseLogQueryPage = exerciseLogMapper.selectQuery(ExerciseLogEntityPage,exerciseId,exerciseModuleCode);
        if(exerciseLogQueryPage==null){
            return new Page<>();
        }
        return exerciseLogQueryPage;
    }

    @Override
    public List<JSONObject> queryAllLogs(Long id,String businessType){
        // The id must be non-null, because it is turned into a string to match the stored entity
        // id.
        LambdaQueryWrapper<DataChangeLogEntity> wrapper = new LambdaQueryWrapper<DataChangeLogEntity>()
                .eq(DataChangeLogEntity::getEntityId, id.toString())
                .eq(DataChangeLogEntity::getBusinessType, businessType);
        List<DataChangeLogEntity> dataChangeLogEntities = dataChangeLogMapper.selectList(wrapper);
        // Entries sharing one operate time are treated as one operation.
        Map<LocalDateTime, List<DataChangeLogEntity>> logsByOperateTime = dataChangeLogEntities.stream().collect(Collectors.groupingBy(changeLog -> changeLog.getOperateTime()));
        Set<LocalDateTime> localDateTimes = logsByOperateTime.keySet();
        List<LocalDateTime> orderedList = new ArrayList<>(localDateTimes);
        // Sorts descending, newest first. For example, two entries at 10:00:00 and one at 09:00:00
        // give two objects: 10:00:00 holding two entries first, then 09:00:00 holding one.
        orderedList = orderedList.stream()
                .sorted((o1, o2) -> o2.compareTo(o1)).collect(Collectors.toList());
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        List<JSONObject> resultList = new ArrayList<>();
        orderedList.stream().forEach(localDateTime->{
            JSONObject json = new JSONObject();
            List<DataChangeLogEntity> logsAtTime = logsByOperateTime.get(localDateTime);
            json.put("time",localDateTime.format(formatter));
            // groupingBy never makes an empty group, so the first entry always exists; its
            // operator name stands for the whole group.
            json.put("user",logsAtTime.get(0).getOperatorName());
            json.put("list",logsAtTime);
            resultList.add(json);
        });

        return resultList;
    }

}
