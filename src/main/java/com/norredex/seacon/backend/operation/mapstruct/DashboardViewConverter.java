/*
 * Declares the Spring-managed converter between DashboardViewDto, DashboardViewEntity and
 * DashboardViewVo, with a page conversion added to the EntityMapper methods.
 */
package com.norredex.seacon.backend.operation.mapstruct;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.operation.model.dto.DashboardViewDto;
import com.norredex.seacon.backend.operation.model.entity.DashboardViewEntity;
import com.norredex.seacon.backend.operation.model.vo.DashboardViewVo;

import org.mapstruct.Mapper;

/**
 * 驾驶舱视图信息MapStruct转换器接口
 *
 * @ClassName: DashboardViewConverter
 * @Description: 驾驶舱视图信息MapStruct转换器接口
 */
@Mapper(componentModel = "spring")
public interface DashboardViewConverter extends EntityMapper<DashboardViewDto, DashboardViewEntity, DashboardViewVo> {

    /**
     * Maps an entity page to a VO page with the same paging figures and each record converted to a
     * VO.
     */
    Page<DashboardViewVo> toPageVo(IPage<DashboardViewEntity> website);
}
