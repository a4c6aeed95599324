/*
 * Declares the Spring-managed mapping contract for exercise projects between ExerciseProjectDto,
 * ExerciseProjectEntity and ExerciseProjectVo, adding one method that turns a MyBatis-Plus page of
 * entities into a page of view objects.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.hsqe.model.dto.ExerciseProjectDto;
import com.norredex.seacon.backend.hsqe.model.entity.ExerciseProjectEntity;
import com.norredex.seacon.backend.hsqe.model.vo.ExerciseProjectVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface ExerciseProjectConverter extends EntityMapper<ExerciseProjectDto, ExerciseProjectEntity, ExerciseProjectVo> {

    /**
     * 分页查询数据转换为分页视图对象
     *
     * @param page 分页查询数据
     * @return 分页视图对象
     */
    Page<ExerciseProjectVo> toPageVo(IPage<ExerciseProjectEntity> page);
}
