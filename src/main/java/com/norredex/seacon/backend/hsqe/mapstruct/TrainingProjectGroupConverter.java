package com.norredex.seacon.backend.hsqe.mapstruct;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.hsqe.model.dto.TrainingProjectGroupDto;
import com.norredex.seacon.backend.hsqe.model.entity.TrainingProjectGroupEntity;
import com.norredex.seacon.backend.hsqe.model.vo.TrainingProjectGroupVo;

import org.mapstruct.Mapper;

/**
 * 安全培训项目组转换器
 */
@Mapper(componentModel = "spring")
public interface TrainingProjectGroupConverter extends EntityMapper<TrainingProjectGroupDto, TrainingProjectGroupEntity, TrainingProjectGroupVo> {
    // EntityMapper covers the single Entity <-> DTO <-> VO mappings; page conversion is added here.
    Page<TrainingProjectGroupVo> toPageVo(IPage<TrainingProjectGroupEntity> page);
}
