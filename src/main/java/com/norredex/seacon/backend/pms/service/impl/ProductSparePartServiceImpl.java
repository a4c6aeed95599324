/*
 * Reads and writes spare-part rows through the MyBatis-Plus base service, treating product code,
 * model and part number together as the key of a part. Add, update and delete refuse blank key
 * fields before touching the table, and add also refuses a key that already exists. Two methods
 * match product codes by prefix. The spare-part import loads a product's stored parts through
 * getByProduct and writes its new parts through batchInsert.
 */
package com.norredex.seacon.backend.pms.service.impl;

import cn.hutool.core.lang.Snowflake;
import cn.hutool.core.util.IdUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.common.core.utils.StringUtil;
import com.norredex.seacon.backend.pms.dao.ProductSparePartMapper;
import com.norredex.seacon.backend.pms.entity.ProductSparePartEntity;
import com.norredex.seacon.backend.pms.query.ProductSparePartQuery;
import com.norredex.seacon.backend.pms.service.ProductSparePartService;
import com.norredex.seacon.backend.pms.vo.ProductSparePartVo;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ProductSparePartServiceImpl extends BaseServiceImpl<ProductSparePartMapper, ProductSparePartEntity> implements ProductSparePartService {
    @Override
    public Page<ProductSparePartVo> getSparePartPage(ProductSparePartQuery query) {
        // Page number and size come straight from the query; the mapper's custom query fills this
        // page with spare-part view rows.
        Page<ProductSparePartVo> page = new Page(query.getPageNum(), query.getPageSize());
        return baseDao.getProductSparePartPage(page, query);
    }

    @Override
    public List<ProductSparePartEntity> getByProduct(String productCode, String model) {
        // Exact match on both product code and model; the import uses this list to skip part
        // numbers already stored for the product.
        return this.list(new LambdaQueryWrapper<ProductSparePartEntity>()
                .eq(ProductSparePartEntity::getProductCode, productCode)
                .eq(ProductSparePartEntity::getModel, model));
    }

    @Override
    public boolean batchInsert(List<ProductSparePartEntity> list) {
        // Saves the whole list with no duplicate or blank-field checks, unlike addSparePart.
        return this.saveBatch(list);
    }

    @Override
    public List<ProductSparePartVo> getSparePartList(ProductSparePartQuery query) {
        return baseDao.getProductSparePartList(query);
    }

    @Override
    public ProductSparePartEntity getSparePart(String parentCode, String model, String partNumber) {
        // Looks up one part by the full three-part key; addSparePart treats a non-null result as a
        // duplicate.
        return this.getOne(new LambdaQueryWrapper<ProductSparePartEntity>()
                .eq(ProductSparePartEntity::getProductCode, parentCode)
                .eq(ProductSparePartEntity::getModel, model)
                .eq(ProductSparePartEntity::getPartNumber, partNumber));
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean addSparePart(ProductSparePartEntity sparePart) {
        // isAnyBlank treats null, empty and whitespace-only values alike, so a part number of "  "
        // is rejected here.
        if (StringUtils.isAnyBlank(sparePart.getProductCode(), sparePart.getModel(), sparePart.getPartNumber())) {
            throw new RuntimeException("Mandatory fields (productCode, model, partNumber) cannot be empty");
        }

        if (this.getSparePart(sparePart.getProductCode(), sparePart.getModel(), sparePart.getPartNumber()) != null) {
            throw new RuntimeException("Spare part already exists - duplicate entry prevented");
        }

        // A part added without an active flag starts out active; an explicit false is kept.
        if (sparePart.getActive() == null) {
            sparePart.setActive(true);
        }

        if (sparePart.getItemCode() == null) {
            // Only a null item code is replaced, with a string id from Hutool's Snowflake
            // generator.
            Snowflake snowflake = IdUtil.getSnowflake();
            sparePart.setItemCode(snowflake.nextIdStr());
        }

        return this.save(sparePart);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean updateSparePart(ProductSparePartEntity sparePart) {
        if (StringUtils.isAnyBlank(sparePart.getProductCode(), sparePart.getModel(), sparePart.getPartNumber())) {
            throw new RuntimeException("Mandatory fields (productCode, model, partNumber) cannot be empty");
        }

        // Rows are matched by the three-part key, not by id, and no existence check is made; the
        // return value reports the update's outcome.
        LambdaUpdateWrapper<ProductSparePartEntity> wrapper = new LambdaUpdateWrapper<ProductSparePartEntity>()
                .eq(ProductSparePartEntity::getProductCode, sparePart.getProductCode())
                .eq(ProductSparePartEntity::getModel, sparePart.getModel())
                .eq(ProductSparePartEntity::getPartNumber, sparePart.getPartNumber());

        return this.update(sparePart, wrapper);
    }

    @Override
    public boolean updateProductName(String productCode, String model, String productName) {
        // Only the productName column is set, on every part of this product code and model.
        LambdaUpdateWrapper<ProductSparePartEntity> wrapper = new LambdaUpdateWrapper<ProductSparePartEntity>()
                .eq(ProductSparePartEntity::getProductCode, productCode)
                .eq(ProductSparePartEntity::getModel, model)
                .set(ProductSparePartEntity::getProductName, productName);
        return this.update(wrapper);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean deleteSparePart(String productCode, String model, String partNumber) {
        if (StringUtils.isAnyBlank(productCode, model, partNumber)) {
            throw new RuntimeException("Delete parameters (productCode, model, partNumber) cannot be empty");
        }

        return this.remove(new LambdaQueryWrapper<ProductSparePartEntity>()
                .eq(ProductSparePartEntity::getProductCode, productCode)
                .eq(ProductSparePartEntity::getModel, model)
                .eq(ProductSparePartEntity::getPartNumber, partNumber));
    }

    @Override
    public boolean deleteSparePartByProductCode(String productCode, String belongToModel) {
        // likeRight matches by prefix, so code "A1" also removes parts under "A12"; the
        // belongToModel filter is added only when non-empty, otherwise parts of every model under
        // that prefix are removed.
        return this.remove(new LambdaQueryWrapper<ProductSparePartEntity>()
                .likeRight(ProductSparePartEntity::getProductCode, productCode)
                .eq(StringUtil.isNotEmpty(belongToModel),ProductSparePartEntity::getBelongToModel, belongToModel)
        );
    }

    @Override
    public List<ProductSparePartEntity> getByProductCodeAndBelongModel(String productCode, String model) {
        // Same prefix match on product code, but the model argument is compared with the
        // belongToModel column, and that filter is always applied.
        return lambdaQuery().likeRight(ProductSparePartEntity::getProductCode, productCode)
                .eq(ProductSparePartEntity::getBelongToModel, model)
                .list();
    }
}
