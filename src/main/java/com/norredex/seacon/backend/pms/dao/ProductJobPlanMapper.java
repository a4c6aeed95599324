/*
 * MyBatis mapper for product job plans. It offers one lookup by a ProductJobPlanQuery and a paged
 * listing from the same query type.
 */
package com.norredex.seacon.backend.pms.dao;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.pms.entity.ProductJobPlanEntity;
import com.norredex.seacon.backend.pms.query.ProductJobPlanQuery;
import com.norredex.seacon.backend.pms.vo.ProductJobPlanVo;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 产品作业计划表 Mapper 接口
 * </p>
 */
@Mapper
public interface ProductJobPlanMapper extends BaseDao<ProductJobPlanEntity> {

    /**
     * The result maps to one view object, so MyBatis throws if the query matches several rows.
     */
    ProductJobPlanVo selectByUnique(@Param("query") ProductJobPlanQuery query);

    /**
     * The unannotated Page is found by type, and the filters are read as query.
     */
    Page<ProductJobPlanVo> queryPage(Page<ProductJobPlanVo> page, @Param("query") ProductJobPlanQuery query);

}
