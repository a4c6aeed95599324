/*
 * Service for rows that link a product code, model and job code to an SMS code. Paged queries and
 * lookups by product are delegated to the mapper. batchAdd spreads one request into a row per SMS
 * code, and update and delete match rows on all four codes.
 */
package com.norredex.seacon.backend.pms.service.impl;

import cn.hutool.core.collection.CollUtil;

import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.seacon.backend.pms.dao.ProductJobPlanSMSFormMapper;
import com.norredex.seacon.backend.pms.dto.ProductJobPlanSMSFormDto;
import com.norredex.seacon.backend.pms.entity.ProductDetailEntity;
import com.norredex.seacon.backend.pms.entity.ProductJobPlanSMSFormEntity;
import com.norredex.seacon.backend.pms.query.ProductJobPlanSMSFormQuery;
import com.norredex.seacon.backend.pms.service.ProductJobPlanSMSFormService;
import com.norredex.seacon.backend.pms.vo.ProductJobPlanSMSFormVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 工作项表单关联表
 *
 */
@Service
public class ProductJobPlanSMSFormServiceImpl extends BaseServiceImpl<ProductJobPlanSMSFormMapper, ProductJobPlanSMSFormEntity> implements ProductJobPlanSMSFormService {

    @Override
    public IPage<ProductJobPlanSMSFormVo> queryPage(ProductJobPlanSMSFormQuery queryParams) {
        // The page number and size come straight from the query, and the mapper query fills this
        // page.
        Page<ProductJobPlanSMSFormVo> page=new Page<>(queryParams.getPageNum(),queryParams.getPageSize());
        return baseDao.queryPage(page,queryParams);

    }

    /**
     * A null or empty code list returns false without touching the database. Otherwise each code
     * becomes a row that shares the request's product code, model and job code, so ["A", "B"]
     * gives two rows and a repeated code gives a repeated row. Any exception rolls back the whole
     * batch.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean batchAdd(ProductJobPlanSMSFormDto dto) {
        if (CollUtil.isEmpty(dto.getSmsCodeList())){
            return false;
        }
        List<ProductJobPlanSMSFormEntity> list = new ArrayList<>();
        for (String smsCode : dto.getSmsCodeList()){
            ProductJobPlanSMSFormEntity entity = new ProductJobPlanSMSFormEntity();
            entity.setProductCode(dto.getProductCode());
            entity.setModel(dto.getModel());
            entity.setJobCode(dto.getJobCode());
            entity.setSmsCode(smsCode);
            list.add(entity);
        }
        return this.saveBatch(list);
    }

    /**
     * Writes the entity's values onto the rows that match all four codes and returns true when at
     * least one row changed. A null key matches nothing.
     */
    @Override
    public boolean update(ProductJobPlanSMSFormEntity entity) {
        LambdaUpdateWrapper<ProductJobPlanSMSFormEntity> wrapper = new LambdaUpdateWrapper<>();
        wrapper.eq(ProductJobPlanSMSFormEntity::getProductCode,entity.getProductCode())
                .eq(ProductJobPlanSMSFormEntity::getModel,entity.getModel())
                .eq(ProductJobPlanSMSFormEntity::getJobCode,entity.getJobCode())
                .eq(ProductJobPlanSMSFormEntity::getSmsCode,entity.getSmsCode());
        return this.update(entity,wrapper);
    }

    /**
     * Removes the rows that match all four codes and returns true when at least one row was
     * removed.
     */
    @Override
    public boolean deleteByUniqueKey(String productCode, String model, String jobCode, String smsCode) {
        LambdaUpdateWrapper<ProductJobPlanSMSFormEntity> wrapper = new LambdaUpdateWrapper<>();
        wrapper.eq(ProductJobPlanSMSFormEntity::getProductCode,productCode)
                .eq(ProductJobPlanSMSFormEntity::getModel,model)
                .eq(ProductJobPlanSMSFormEntity::getJobCode,jobCode)
                .eq(ProductJobPlanSMSFormEntity::getSmsCode,smsCode);
        return this.remove(wrapper);
    }

    @Override
    public List<ProductJobPlanSMSFormEntity> getByProducts(List<ProductDetailEntity> products) {
        return baseDao.getByProducts(products);
    }
}
