/*
 * MapStruct mapper contract for unplanned-job basic records, exposed as a Spring bean. It inherits
 * EntityMapper's DTO, entity and VO conversions and adds one conversion from an entity page to a
 * VO page.
 */
package com.norredex.seacon.backend.pms.mapstruct;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.pms.dto.UnplannedBasicDto;
import com.norredex.seacon.backend.pms.entity.UnplannedBasicEntity;
import com.norredex.seacon.backend.pms.vo.UnplannedBasicVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface UnplannedBasicConverter extends EntityMapper<UnplannedBasicDto, UnplannedBasicEntity, UnplannedBasicVo> {

    Page<UnplannedBasicVo> toPageVo(IPage<UnplannedBasicEntity> entityPage);

}
