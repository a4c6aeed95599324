/*
 * Declares a MapStruct mapper, generated as a Spring bean, for inspection cause configuration. It
 * covers entity, DTO and VO conversions and adds a conversion for MyBatis-Plus result pages.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.hsqe.model.dto.InspectionCauseConfigDto;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionCauseConfigEntity;
import com.norredex.seacon.backend.hsqe.model.vo.InspectionCauseConfigVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface InspectionCauseConfigConverter extends EntityMapper<InspectionCauseConfigDto, InspectionCauseConfigEntity, InspectionCauseConfigVo> {

    /**
     * Converts a MyBatis-Plus page of entities into a Page of VOs. MapStruct generates the body.
     */
    Page<InspectionCauseConfigVo> toPageVo(IPage<InspectionCauseConfigEntity> entityPage);
}
