/*
 * Declares the vendor mapper as a Spring-managed MapStruct component over the DTO, entity and VO
 * types. It inherits the single and list conversions from EntityMapper and adds a page conversion.
 */
package com.norredex.seacon.backend.pms.mapstruct;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.pms.dto.VendorDto;
import com.norredex.seacon.backend.pms.entity.VendorEntity;
import com.norredex.seacon.backend.pms.vo.VendorVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface VendorConverter extends EntityMapper<VendorDto,VendorEntity,VendorVo> {

    Page<VendorVo> toPageVo(IPage<VendorEntity> entities);

}
