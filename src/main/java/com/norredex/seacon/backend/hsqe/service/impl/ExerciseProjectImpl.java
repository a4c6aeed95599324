/*
 * Manages exercise projects. Create and update convert a DTO to an entity and persist it inside a
 * transaction, each tagged with a data change log annotation. Paging builds optional equality
 * filters plus a name search from a query object. The remaining reads convert entities back to VOs
 * or a DTO.
 */
package com.norredex.seacon.backend.hsqe.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.seacon.backend.annotation.DataChangeLog;
import com.norredex.seacon.backend.hsqe.dao.ExerciseProjectMapper;
import com.norredex.seacon.backend.hsqe.mapstruct.ExerciseProjectConverter;
import com.norredex.seacon.backend.hsqe.model.dto.ExerciseProjectDto;
import com.norredex.seacon.backend.hsqe.model.entity.ExerciseProjectEntity;
import com.norredex.seacon.backend.hsqe.model.query.ExerciseProjectQuery;
import com.norredex.seacon.backend.hsqe.model.vo.ExerciseProjectVo;
import com.norredex.seacon.backend.hsqe.service.ExerciseLogService;
import com.norredex.seacon.backend.hsqe.service.ExerciseProjectService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ExerciseProjectImpl extends BaseServiceImpl<ExerciseProjectMapper, ExerciseProjectEntity>  implements ExerciseProjectService {

    @Autowired
    ExerciseProjectConverter exerciseProjectConverter;

    @Autowired
    ExerciseProjectMapper exerciseProjectMapper;

    @Autowired
    ExerciseLogService exerciseLogService;

    /**
     * rollbackFor Exception makes checked exceptions roll back the transaction too, not only
     * runtime ones.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    @DataChangeLog(businessType = "ExerciseProjectInsert",tableName = "exercise_project",description = "新增演习项目",methodType = "insert")
    public boolean insert(ExerciseProjectDto projectDto) {
        ExerciseProjectEntity exerciseProjectEntity = exerciseProjectConverter.toEntity(projectDto);
        boolean save = save(exerciseProjectEntity);
        // Copies the generated key back onto the caller's DTO, only when the save succeeded, so
        // whoever holds that DTO can read the new id.
        if(save){
            projectDto.setId(exerciseProjectEntity.getId());
        }
        return save;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    @DataChangeLog(businessType = "ExerciseProjectUpdate",description = "修改演习项目")
    public boolean update(ExerciseProjectDto projectDto) {
        ExerciseProjectEntity updatedEntity = exerciseProjectConverter.toEntity(projectDto);
        return updateById(updatedEntity);
    }

    /**
     * Each non-null field adds one equality condition, joined by AND; a null field means no
     * filtering on it. An empty string is not null, so it still adds a condition. The query object
     * itself must not be null.
     */
    @Override
    public Page<ExerciseProjectVo> listprojectDto(int pageNum, int pageSize,ExerciseProjectQuery exerciseProjectQuery) {
        LambdaQueryWrapper<ExerciseProjectEntity> queryWrapper = new LambdaQueryWrapper<>();
        if (exerciseProjectQuery.getExerciseType() != null) {
            queryWrapper.eq(ExerciseProjectEntity::getExerciseType,exerciseProjectQuery.getExerciseType());
        }
        if (exerciseProjectQuery.getStatus() != null) {
            queryWrapper.eq(ExerciseProjectEntity::getStatus,exerciseProjectQuery.getStatus());
        }
        if (exerciseProjectQuery.getGroupName() != null) {
            queryWrapper.eq(ExerciseProjectEntity::getGroupName,exerciseProjectQuery.getGroupName());
        }
        if (exerciseProjectQuery.getExerciseVesselType() != null) {
            queryWrapper.eq(ExerciseProjectEntity::getExerciseVesselType,exerciseProjectQuery.getExerciseVesselType());
        }
        // For example, status 1 with name "fire" selects rows where status is 1 AND (Chinese name
        // contains "fire" OR English name contains "fire").
        if (exerciseProjectQuery.getExerciseProjectName() != null) {
            // 名称条件放在括号内，避免 OR 绕过前面的筛选条件
            queryWrapper.and(wrapper -> wrapper.like(ExerciseProjectEntity::getProjectChinese,exerciseProjectQuery.getExerciseProjectName())
                    .or()
                    .like(ExerciseProjectEntity::getProjectEnglish,exerciseProjectQuery.getExerciseProjectName()));
        }
        // Runs the paged query with every condition collected above and maps the page to VOs.
        Page<ExerciseProjectEntity> page = page(new Page<>(pageNum, pageSize), queryWrapper);
        return exerciseProjectConverter.toPageVo(page);
    }

    @Override
    public List<ExerciseProjectVo> listall(ExerciseProjectDto projectDto) {
        return exerciseProjectConverter.toVO(list());
    }

    /**
     * Looks the row up by primary key and converts it to a DTO.
     */
    @Override
    public ExerciseProjectDto selectone(String id) {
        return exerciseProjectConverter.toDTO(getById(id));
    }
}
