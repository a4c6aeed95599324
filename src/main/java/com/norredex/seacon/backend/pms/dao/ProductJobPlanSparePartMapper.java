/*
 * Gives MyBatis access to job-plan spare-part records: a paged search, a fetch of entity rows for
 * a list of product detail records, and a single-row lookup driven by a query object.
 */
package com.norredex.seacon.backend.pms.dao;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.pms.entity.ProductDetailEntity;
import com.norredex.seacon.backend.pms.entity.ProductJobPlanSarePartEntity;
import com.norredex.seacon.backend.pms.query.ProductJobPlanSarePartQuery;
import com.norredex.seacon.backend.pms.vo.ProductJobPlanSarePartVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * queryPage leaves its page argument unannotated, because MyBatis-Plus pagination finds a Page
 * argument by its type; the SQL sees the filter under the name query.
 */
@Mapper
public interface ProductJobPlanSparePartMapper extends BaseDao<ProductJobPlanSarePartEntity> {

    /**
     * 分页
     * @param sarePartQueryPage
     * @param query
     * @return
     */
    Page<ProductJobPlanSarePartVo> queryPage(Page<ProductJobPlanSarePartVo> sarePartQueryPage, @Param("query")ProductJobPlanSarePartQuery query);

    /**
     * 根据主数据List获取数据
     * @param products
     * @return
     */
    List<ProductJobPlanSarePartEntity> getByProducts(@Param("products") List<ProductDetailEntity> products);

    /**
     * 获取一个
     * @param sarePartQuery
     * @return
     */
    ProductJobPlanSarePartVo queryOne(@Param("query") ProductJobPlanSarePartQuery sarePartQuery);
}
