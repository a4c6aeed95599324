/*
 * MapStruct turns this interface into a Spring bean that converts job title entities to select
 * options and pages of view objects, alongside the conversions inherited from EntityMapper.
 */
package com.norredex.seacon.backend.system.mapstruct;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.Option;
import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.system.model.dto.JobTitleDto;
import com.norredex.seacon.backend.system.model.entity.JobTitleEntity;
import com.norredex.seacon.backend.system.model.vo.JobTitleVo;

import java.util.List;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;

/**
 * 职务 DTO/VO/选项 转换
 */
@Mapper(componentModel = "spring")
public interface JobTitleConverter extends EntityMapper<JobTitleDto, JobTitleEntity, JobTitleVo> {

    /**
     * An option takes its value from the entity's id and its label from its name.
     */
    @Mappings({
            @Mapping(target = "value", source = "id"),
            @Mapping(target = "label", source = "name")
    })
    Option<Long> entity2Option(JobTitleEntity role);

    /**
     * MapStruct builds the list by applying entity2Option to each element.
     */
    List<Option<Long>> entities2Options(List<JobTitleEntity> roles);

    Page<JobTitleVo> toPageVo(IPage<JobTitleEntity> page);
}
