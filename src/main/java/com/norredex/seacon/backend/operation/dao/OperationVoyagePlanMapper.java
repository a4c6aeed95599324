/*
 * Adds one paged office-list query to the BaseDao operations for VoyagePlanEntity.
 */
package com.norredex.seacon.backend.operation.dao;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.operation.model.dto.VoyagePlanOfficeDto;
import com.norredex.seacon.backend.operation.model.entity.VoyagePlanEntity;
import com.norredex.seacon.backend.operation.model.query.OperationVoyageOfficeQuery;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 航次 Mapper
 * </p>
 */
@Mapper
public interface OperationVoyagePlanMapper extends BaseDao<VoyagePlanEntity> {

    /**
     * MyBatis-Plus reads paging from the Page argument, while filters reach the statement through
     * the parameter named query; results arrive as VoyagePlanOfficeDto rows in the returned IPage.
     */
    IPage<VoyagePlanOfficeDto> selectVoyagePlanOfficeList(Page<VoyagePlanOfficeDto> page,
                                                          @Param("query") OperationVoyageOfficeQuery query);
}
