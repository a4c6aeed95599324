/*
 * MyBatis mapper for product job plan attachments. It looks up attachment view objects by product
 * code, model and job code, or raw attachment entities for a list of product details.
 */
package com.norredex.seacon.backend.pms.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.pms.entity.ProductDetailEntity;
import com.norredex.seacon.backend.pms.entity.ProductJobPlanAttachmentEntity;
import com.norredex.seacon.backend.pms.vo.ProductJobPlanAttachmentVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 设备作业计划附件表（SMS/Job Plan 附件） Mapper 接口
 * </p>
 */
@Mapper
public interface ProductJobPlanAttachmentMapper extends BaseDao<ProductJobPlanAttachmentEntity> {

    /**
     * The jobCode argument reaches the XML as jobPlanCode, and the model as productModel. The XML
     * must use those names, not the Java parameter names.
     */
    List<ProductJobPlanAttachmentVo> getByProductCode(@Param("productCode") String productCode,
                                                      @Param("productModel") String productModel,
                                                      @Param("jobPlanCode") String jobCode
    );

    /**
     * The product list is bound as products, not list, and entities come back rather than view
     * objects.
     */
    List<ProductJobPlanAttachmentEntity> getByProducts(@Param("products" )List<ProductDetailEntity> product);
}
