/*
 * Service for rows that link a product code, model and job code to a file code. Lookups go
 * straight to the mapper, while update and delete find rows by product code, model, job code and
 * file code together rather than by id.
 */
package com.norredex.seacon.backend.pms.service.impl;

import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.seacon.backend.pms.dao.ProductJobPlanAttachmentMapper;
import com.norredex.seacon.backend.pms.entity.ProductDetailEntity;
import com.norredex.seacon.backend.pms.entity.ProductJobPlanAttachmentEntity;
import com.norredex.seacon.backend.pms.service.ProductJobPlanAttachmentService;
import com.norredex.seacon.backend.pms.vo.ProductJobPlanAttachmentVo;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * 维护工作项文件关联表
 *
 */
@Service
public class ProductJobPlanAttachmentServiceImpl extends BaseServiceImpl<ProductJobPlanAttachmentMapper, ProductJobPlanAttachmentEntity> implements ProductJobPlanAttachmentService {

    @Override
    public List<ProductJobPlanAttachmentVo> getByProductCode(String productCode, String productModel, String jobPlanCode) {
        // Passes the three filters straight to baseDao; how each one is matched is left to the
        // mapper query.
        return baseDao.getByProductCode(productCode,productModel,jobPlanCode);
    }

    @Override
    public boolean add(ProductJobPlanAttachmentEntity productJobPlanAttachment) {
        return this.save(productJobPlanAttachment);
    }

    /**
     * Writes the entity's values onto every row that matches all four key columns, and returns
     * true when at least one row changed. A null key value becomes an SQL equality with null,
     * which matches no row.
     */
    @Override
    public boolean update(ProductJobPlanAttachmentEntity productJobPlanAttachment) {
        LambdaUpdateWrapper<ProductJobPlanAttachmentEntity> wrapper = new LambdaUpdateWrapper<>();
        wrapper.eq(ProductJobPlanAttachmentEntity::getProductCode,productJobPlanAttachment.getProductCode())
                .eq(ProductJobPlanAttachmentEntity::getModel,productJobPlanAttachment.getModel())
                .eq(ProductJobPlanAttachmentEntity::getJobCode,productJobPlanAttachment.getJobCode())
                .eq(ProductJobPlanAttachmentEntity::getFileCode,productJobPlanAttachment.getFileCode());
        return this.update(productJobPlanAttachment, wrapper);
    }

    /**
     * Removes the rows that match all four values and returns true when at least one was removed.
     * Any null argument matches nothing.
     */
    @Override
    public boolean deleteByUniqueKey(String productCode, String model, String jobCode, String fileCode) {
        LambdaUpdateWrapper<ProductJobPlanAttachmentEntity> wrapper = new LambdaUpdateWrapper<>();
        wrapper.eq(ProductJobPlanAttachmentEntity::getProductCode,productCode)
                .eq(ProductJobPlanAttachmentEntity::getModel,model)
                .eq(ProductJobPlanAttachmentEntity::getJobCode,jobCode)
                .eq(ProductJobPlanAttachmentEntity::getFileCode,fileCode);
        return this.remove(wrapper);
    }

    @Override
    public List<ProductJobPlanAttachmentEntity> getByProducts(List<ProductDetailEntity> products) {
        return baseDao.getByProducts(products);
    }
}
