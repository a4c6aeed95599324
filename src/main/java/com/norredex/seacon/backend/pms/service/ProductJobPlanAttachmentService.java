/*
 * Declares attachments on a product's job plans, with rows identified by product code, belonging
 * model and job plan code.
 */
package com.norredex.seacon.backend.pms.service;

import com.norredex.seacon.backend.pms.entity.ProductDetailEntity;
import com.norredex.seacon.backend.pms.entity.ProductJobPlanAttachmentEntity;
import com.norredex.seacon.backend.pms.vo.ProductJobPlanAttachmentVo;

import java.util.List;

/**
 * deleteByUniqueKey adds sparePartCode as a fourth key part that getByProductCode does not take,
 * so a delete targets a narrower set than a lookup. getByProducts takes whole ProductDetailEntity
 * objects and returns raw entities rather than views.
 */
public interface ProductJobPlanAttachmentService {

    /**
     * 根据设备和工单获取附件列表
     */
    List<ProductJobPlanAttachmentVo> getByProductCode(String productCode, String belongToModel, String jobPlanCode);


    /**
     * 添加一个附件
     */
    boolean add(ProductJobPlanAttachmentEntity jobPlanAttachmentEntity);


    /**
     * 更新一个附件
     */
    boolean update(ProductJobPlanAttachmentEntity jobPlanAttachmentEntity);



    /**
     * 删除一个附件
     */
    boolean deleteByUniqueKey(String productCode, String belongToModel, String jobPlanCode, String sparePartCode);



    /**
     * 根据设备列表获取附件列表
     */
    List<ProductJobPlanAttachmentEntity> getByProducts(List<ProductDetailEntity> products);
}
