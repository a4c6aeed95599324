/*
 * Stores training plan detail rows. insert saves a converted DTO and copies the generated id back
 * to it. The DTO form of saveOrUpdate adds a row only when no row has the same training project,
 * cycle and month, and reports the outcome in a map. The list form updates existing rows by id.
 */
package com.norredex.seacon.backend.hsqe.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.seacon.backend.annotation.DataChangeLog;
import com.norredex.seacon.backend.hsqe.dao.TrainingPlanDetailsMapper;
import com.norredex.seacon.backend.hsqe.mapstruct.TrainingPlanDetailsConverter;
import com.norredex.seacon.backend.hsqe.model.dto.TrainingPlanDetailsDto;
import com.norredex.seacon.backend.hsqe.model.entity.TrainingPlanDetailsEntity;
import com.norredex.seacon.backend.hsqe.service.TrainingPlanDetailsService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 培训计划明细查询service实现类
 */
@Service
public class TrainingPlanDetailsImpl
        extends BaseServiceImpl<TrainingPlanDetailsMapper, TrainingPlanDetailsEntity>
        implements TrainingPlanDetailsService {
    @Autowired
    TrainingPlanDetailsConverter planDetailsConverter;

    @Autowired
    TrainingPlanDetailsMapper planDetailsMapper;

    /**
     * 新增培训计划明细
     * @param trainingPlanDetailsDto
     * @return
     */
    @Override
    @DataChangeLog(businessType = "TrainingPlanDetails", tableName = "training_plan_details", description = "新增培训计划明细", methodType = "insert")
    public boolean insert(TrainingPlanDetailsDto trainingPlanDetailsDto) {
        TrainingPlanDetailsEntity trainingPlanDetailsEntity = planDetailsConverter.toEntity(trainingPlanDetailsDto);
        boolean save = save(trainingPlanDetailsEntity);
        if (save) {
            // On success the database-assigned id is written back into the caller's DTO, so the
            // caller can use it after the call.
            trainingPlanDetailsDto.setId(trainingPlanDetailsEntity.getId());
        }
        return save;
    }

    @Override
    public Map<String, Object> saveOrUpdate(TrainingPlanDetailsDto trainingPlanDetailsDto) {
        Map<String, Object> map = new HashMap<>();
        // A row with the same project, cycle and month counts as a duplicate; this match does not
        // filter on any deletion flag.
        LambdaQueryWrapper<TrainingPlanDetailsEntity> planDetailsWrapper = new LambdaQueryWrapper<TrainingPlanDetailsEntity>()
                .eq(TrainingPlanDetailsEntity::getTrainingProjectId, trainingPlanDetailsDto.getTrainingProjectId())
                .eq(TrainingPlanDetailsEntity::getTrainingCycle, trainingPlanDetailsDto.getTrainingCycle())
                .eq(TrainingPlanDetailsEntity::getTrainingMonth, trainingPlanDetailsDto.getTrainingMonth());
        TrainingPlanDetailsEntity trainingPlanDetails = planDetailsConverter.toEntity(trainingPlanDetailsDto);
        boolean status = false;
        // With a duplicate, nothing is written and status stays false. The existing row is not
        // modified.
        if (count(planDetailsWrapper) > 0) {
            map.put("msg", "培训项目已存在，请勿重复添加");
        } else {
            status = save(trainingPlanDetails);
            if (status) {
                map.put("msg", "添加成功");
            } else {
                map.put("msg", "添加失败");
            }
        }
        // The map always holds msg and status, and status is true only when the save succeeded.
        map.put("status", status);
        return map;
    }

    @Override
    public boolean saveOrUpdate(List<TrainingPlanDetailsEntity> trainingPlanDetailsEntity) {
        // Each entity needs its id set; the result of the batch update becomes the return value.
        return updateBatchById(trainingPlanDetailsEntity);
    }


}
