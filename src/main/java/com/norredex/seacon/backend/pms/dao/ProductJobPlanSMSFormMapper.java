/*
 * Gives MyBatis access to job-plan SMS form records: a paged search that returns view objects, and
 * a fetch of entity rows for a list of product detail records.
 */
package com.norredex.seacon.backend.pms.dao;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.pms.entity.ProductDetailEntity;
import com.norredex.seacon.backend.pms.entity.ProductJobPlanSMSFormEntity;
import com.norredex.seacon.backend.pms.query.ProductJobPlanSMSFormQuery;
import com.norredex.seacon.backend.pms.vo.ProductJobPlanSMSFormVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ProductJobPlanSMSFormMapper extends BaseDao<ProductJobPlanSMSFormEntity> {

    /**
     * 分页
     * @param page
     * @param query
     * @return
     */
    IPage<ProductJobPlanSMSFormVo> queryPage(@Param("page") Page<ProductJobPlanSMSFormVo> page, @Param("query")ProductJobPlanSMSFormQuery query);

    /**
     * 根据主数据List获取数据
     * @param products
     * @return
     */
    List<ProductJobPlanSMSFormEntity> getByProducts(@Param("products") List<ProductDetailEntity> products);
}
