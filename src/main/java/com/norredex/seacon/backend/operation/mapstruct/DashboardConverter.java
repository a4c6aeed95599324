/*
 * Declares the Spring-managed converter between DashboardDto, DashboardEntity and DashboardVo,
 * adding a page conversion to the EntityMapper methods.
 */
package com.norredex.seacon.backend.operation.mapstruct;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.operation.model.dto.DashboardDto;
import com.norredex.seacon.backend.operation.model.entity.DashboardEntity;
import com.norredex.seacon.backend.operation.model.vo.DashboardVo;

import org.mapstruct.Mapper;

/**
 * 驾驶舱/视图组件信息MapStruct转换器接口
 * @ClassName: DashboardConverter
 * @Description: 驾驶舱/视图组件信息MapStruct转换器接口
 */
@Mapper(componentModel = "spring")
public interface DashboardConverter extends EntityMapper<DashboardDto, DashboardEntity, DashboardVo> {

    /**
     * Turns a page of entities into a Page of VOs, keeping the paging figures and converting each
     * record.
     */
    Page<DashboardVo> toPageVo(IPage<DashboardEntity> website);
}
