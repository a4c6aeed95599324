/*
 * Declares the operational identification converter on top of the shared EntityMapper for its DTO,
 * entity and view object types. It adds one method that turns a MyBatis-Plus IPage of entities
 * into a Page of view objects.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.hsqe.model.dto.OperationalIdentificationDto;
import com.norredex.seacon.backend.hsqe.model.entity.OperationalIdentificationEntity;
import com.norredex.seacon.backend.hsqe.model.vo.OperationalIdentificationVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface OperationalIdentificationConverter  extends EntityMapper<OperationalIdentificationDto, OperationalIdentificationEntity, OperationalIdentificationVo> {

    /**
     *分页转换
     * IPage -> Page
     */
    Page<OperationalIdentificationVo> toPageVo(IPage<OperationalIdentificationEntity> page);
}
