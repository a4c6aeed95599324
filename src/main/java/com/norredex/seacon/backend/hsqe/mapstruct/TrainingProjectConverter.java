package com.norredex.seacon.backend.hsqe.mapstruct;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.hsqe.model.dto.TrainingProjectDto;
import com.norredex.seacon.backend.hsqe.model.entity.TrainingProjectEntity;
import com.norredex.seacon.backend.hsqe.model.vo.TrainingProjectVo;

import org.mapstruct.Mapper;

/**
 * @Description: HSE培训项目转换器
 */
@Mapper(componentModel = "spring")
public interface TrainingProjectConverter extends EntityMapper<TrainingProjectDto, TrainingProjectEntity, TrainingProjectVo> {

    /**
     * Entity分页转VO分页
     *
     * @param entityPage 实体分页对象
     * @return VO分页对象
     */
    Page<TrainingProjectVo> toPageVo(IPage<TrainingProjectEntity> entityPage);
}
