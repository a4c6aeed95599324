/*
 * Provides CRUD for exercise project groups. Writes convert a DTO to an entity and hand it to the
 * base service's save, update-by-id or remove-by-id. Reads convert entities back to a VO page or
 * list. Group id changes go through a custom mapper statement tagged with a data change log
 * annotation.
 */
package com.norredex.seacon.backend.hsqe.service.impl;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.seacon.backend.annotation.DataChangeLog;
import com.norredex.seacon.backend.hsqe.dao.ExerciseProjectGroupMapper;
import com.norredex.seacon.backend.hsqe.mapstruct.ExerciseProjectGroupConverter;
import com.norredex.seacon.backend.hsqe.model.dto.ExerciseProjectGroupDto;
import com.norredex.seacon.backend.hsqe.model.entity.ExerciseProjectGroupEntity;
import com.norredex.seacon.backend.hsqe.model.vo.ExerciseProjectGroupVo;
import com.norredex.seacon.backend.hsqe.service.ExerciseProjectGroupService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ExerciseProjectGroupImpl extends BaseServiceImpl<ExerciseProjectGroupMapper, ExerciseProjectGroupEntity>  implements ExerciseProjectGroupService {

    @Autowired
    ExerciseProjectGroupConverter exerciseProjectGroupConverter;

    @Autowired
    ExerciseProjectGroupMapper exerciseProjectGroupMapper;

    @Override
    public boolean insert(ExerciseProjectGroupDto exerciseProjectGroupDto) {
        ExerciseProjectGroupEntity exerciseProjectGroup = exerciseProjectGroupConverter.toEntity(exerciseProjectGroupDto);
        return save(exerciseProjectGroup);
    }

    /**
     * Finds the row to change by the id carried in the DTO.
     */
    @Override
    public boolean update(ExerciseProjectGroupDto exerciseProjectGroupDto) {
        ExerciseProjectGroupEntity exerciseProjectGroup = exerciseProjectGroupConverter.toEntity(exerciseProjectGroupDto);
        return updateById(exerciseProjectGroup);
    }

    @Override
    public boolean delete(String id) {
        return removeById(id);
    }

    /**
     * No conditions are given, so paging runs over all rows. For example, pageNum 2 with pageSize
     * 10 covers rows 11 to 20.
     */
    @Override
    public Page<ExerciseProjectGroupVo> listprojectgroupDto(int pageNum, int pageSize) {
        Page<ExerciseProjectGroupEntity> page = page(new Page<>(pageNum, pageSize));
        return exerciseProjectGroupConverter.toPageVo(page);
    }

    /**
     * Loads every group row and converts the full list to VOs.
     */
    @Override
    public List<ExerciseProjectGroupVo> listall(ExerciseProjectGroupDto exerciseProjectGroupDto) {
        return exerciseProjectGroupConverter.toVO(list());
    }

    @Override
    public ExerciseProjectGroupEntity selectone(String id) {
        return getById(id);
    }

    /**
     * Passes the id list to the mapper's own update statement and returns its result. The
     * annotation tags the call with a business type and description.
     */
    @Override
    @DataChangeLog(businessType = "ExerciseProjectGropUpdate",description = "修改演习项目分组")
    public boolean updategroupid(List<Long> id) {
        return exerciseProjectGroupMapper.updategroupid(id);
    }
}
