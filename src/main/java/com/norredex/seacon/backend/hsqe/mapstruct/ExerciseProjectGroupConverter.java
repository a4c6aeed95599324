/*
 * Declares the Spring-managed mapping contract for exercise project groups between
 * ExerciseProjectGroupDto, ExerciseProjectGroupEntity and ExerciseProjectGroupVo. Besides the
 * methods from EntityMapper, it adds toPageVo, which turns a MyBatis-Plus IPage of group entities
 * into a Page of group view objects.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.hsqe.model.dto.ExerciseProjectGroupDto;
import com.norredex.seacon.backend.hsqe.model.entity.ExerciseProjectGroupEntity;
import com.norredex.seacon.backend.hsqe.model.vo.ExerciseProjectGroupVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface ExerciseProjectGroupConverter extends EntityMapper<ExerciseProjectGroupDto, ExerciseProjectGroupEntity, ExerciseProjectGroupVo> {

    /**
     * 分页查询数据转换为分页视图对象
     *
     * @param page 分页查询数据
     * @return 分页视图对象
     */
    Page<ExerciseProjectGroupVo> toPageVo(IPage<ExerciseProjectGroupEntity> page);
}
