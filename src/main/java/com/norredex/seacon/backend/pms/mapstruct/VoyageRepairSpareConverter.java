/*
 * Declares the spare-part converter as a Spring-managed MapStruct mapper. It inherits the entity,
 * DTO and VO conversions from EntityMapper and adds a paged variant.
 */
package com.norredex.seacon.backend.pms.mapstruct;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.pms.dto.VoyageRepairSpareDto;
import com.norredex.seacon.backend.pms.entity.VoyageRepairSpareEntity;
import com.norredex.seacon.backend.pms.vo.VoyageRepairSpareVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface VoyageRepairSpareConverter extends EntityMapper<VoyageRepairSpareDto, VoyageRepairSpareEntity, VoyageRepairSpareVo> {
    /**
     * Turns a MyBatis-Plus page of entities into a Page of VOs with the same paging figures.
     */
    Page<VoyageRepairSpareVo> toPageVo(IPage<VoyageRepairSpareEntity> page);
}
