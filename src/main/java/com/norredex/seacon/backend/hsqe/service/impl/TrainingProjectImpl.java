/*
 * Provides create, update, filtered paging and lookup for training projects, converting between
 * DTO, VO and entity through TrainingProjectConverter. The list overload of update is the batch
 * path, which TrainingProjectGroupImpl uses when a deleted group's projects are moved to
 * Ungrouped.
 */
package com.norredex.seacon.backend.hsqe.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.seacon.backend.annotation.DataChangeLog;
import com.norredex.seacon.backend.hsqe.dao.TrainingProjectMapper;
import com.norredex.seacon.backend.hsqe.mapstruct.TrainingProjectConverter;
import com.norredex.seacon.backend.hsqe.model.dto.TrainingProjectDto;
import com.norredex.seacon.backend.hsqe.model.entity.TrainingProjectEntity;
import com.norredex.seacon.backend.hsqe.model.query.TrainingProjectQuery;
import com.norredex.seacon.backend.hsqe.model.vo.TrainingProjectVo;
import com.norredex.seacon.backend.hsqe.service.TrainingProjectService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TrainingProjectImpl extends BaseServiceImpl<TrainingProjectMapper, TrainingProjectEntity> implements TrainingProjectService {
    @Autowired
    TrainingProjectConverter trainingProjectConverter;
    @Autowired
    TrainingProjectMapper trainingProjectMapper;

    /**
     * DataChangeLog marks insert and both updates with the business type and table name given
     * here. The batch update carries the same update description as the single one.
     */
    @DataChangeLog(businessType="TrainingProject",tableName = "training_project",description = "新增培训项目",methodType="insert")
    @Override
    public boolean insert(TrainingProjectDto projectDto) {
        return save(trainingProjectConverter.toEntity(projectDto));
    }

    @DataChangeLog(businessType="TrainingProject",tableName = "training_project",description = "修改培训项目",methodType="update")
    @Override
    public boolean update(TrainingProjectDto projectDto) {
        return updateById(trainingProjectConverter.toEntity(projectDto));
    }

    @DataChangeLog(businessType="TrainingProject",tableName = "training_project",description = "修改培训项目",methodType="update")
    @Override
    public boolean update(List<TrainingProjectEntity> projectDto) {
        // updateBatchById writes each entity by its id. The entities are passed through as given,
        // with no conversion.
        return updateBatchById(projectDto);
    }

    @Override
    public Page<TrainingProjectVo> listprojectVo(int pageNum, int pageSize,TrainingProjectQuery trainingProjectQuery) {
        // 创建查询条件包装器
        LambdaQueryWrapper<TrainingProjectEntity> queryWrapper = new LambdaQueryWrapper<>();
        // 根据传入的查询对象动态构建查询条件
        // 添加groupId条件（如果提供了groupId）
        if (trainingProjectQuery.getGroupId() != null) {
            queryWrapper.eq(TrainingProjectEntity::getGroupId, trainingProjectQuery.getGroupId());
        }
        // 添加status条件（如果提供了status）
        if (trainingProjectQuery.getStatus() != null) {
            queryWrapper.eq(TrainingProjectEntity::getStatus, trainingProjectQuery.getStatus());
        }
        // 添加projectName条件（如果提供了projectName）
        if (trainingProjectQuery.getProjectName() != null) {
            // The name is matched with like against both the Chinese and English columns. Wrapping
            // the or inside and keeps it in its own brackets, so it cannot bypass the group and
            // status filters.
            queryWrapper.and(w -> w.like(TrainingProjectEntity::getProjectChinese, trainingProjectQuery.getProjectName())
                    .or()
                    .like(TrainingProjectEntity::getProjectEnglish, trainingProjectQuery.getProjectName()));
        }
        // 执行分页查询
        Page<TrainingProjectEntity> page = page(new Page<>(pageNum, pageSize), queryWrapper);
        return trainingProjectConverter.toPageVo(page);
    }

    @Override
    public List<TrainingProjectVo> listall(TrainingProjectDto projectDto) {
        // The argument is not read; every project is returned unfiltered.
        return trainingProjectConverter.toVO(list());
    }

    @Override
    public TrainingProjectDto selectone(String id) {
        return trainingProjectConverter.toDTO(getById(id));
    }


}
