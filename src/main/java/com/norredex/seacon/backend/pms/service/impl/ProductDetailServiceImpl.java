/*
 * Reads and writes product detail records identified by product code plus model, through
 * MyBatis-Plus lambda queries on the inherited mapper. The hierarchy is expressed two ways: child
 * codes start with the parent's code, and each record names its parent product and parent model.
 * Child lookups combine a prefix match with a parent filter. Before an insert, belongToModel is
 * derived from the stored parent record. A name change is written to the spare part service before
 * the detail row is updated.
 */
package com.norredex.seacon.backend.pms.service.impl;

import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.common.core.utils.StringUtil;
import com.norredex.seacon.backend.pms.dao.ProductDetailMapper;
import com.norredex.seacon.backend.pms.entity.ProductDetailEntity;
import com.norredex.seacon.backend.pms.service.ProductDetailService;
import com.norredex.seacon.backend.pms.service.ProductSparePartService;
import com.norredex.seacon.backend.pms.vo.ProductDetailVo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DuplicateKeyException;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ProductDetailServiceImpl extends BaseServiceImpl<ProductDetailMapper, ProductDetailEntity> implements ProductDetailService {

    @Autowired
    private ProductSparePartService productSparePartService;

    @Override
    public List<ProductDetailEntity> getByProductName(String productName) {
        return  lambdaQuery()
                .eq(ProductDetailEntity::getProductName, productName)
                .list();
    }

    @Override
    public List<ProductDetailEntity> getByProductNameAndModel(String productName,String model) {
        List<ProductDetailEntity> result  = lambdaQuery()
                .eq(ProductDetailEntity::getProductName, productName)
                .eq(ProductDetailEntity::getModel, model)
                .list();
        // A match on name and model wins; the name-only query runs only when that match is empty.
        if (!result.isEmpty()) {
            return result;
        }else{
            // no exact match on name and model: fall back to matching the name only
            List<ProductDetailEntity> list  = lambdaQuery()
                    .eq(ProductDetailEntity::getProductName, productName)
                    .list();
            if (!list.isEmpty()) {
                return list;
            }else{
                // Callers get null rather than an empty list when neither query finds a row, so
                // the result must be null-checked.
                return null;
            }
        }
    }

    @Override
    public List<ProductDetailEntity> getByParent(String productCode, String model) {
        // likeRight produces LIKE 'code%', so productCode "A01" matches "A01" and "A0102". The
        // parent filters then keep only the direct children of that exact parent and model.
        return lambdaQuery()
                .likeRight(ProductDetailEntity::getProductCode, productCode)
                .eq(ProductDetailEntity::getParentProduct, productCode)
                .eq(ProductDetailEntity::getParentModel, model)
                .list();
    }

    @Override
    public List<ProductDetailEntity> getAllChildren(String productCode) {
        // The prefix match alone returns the record whose code equals productCode as well as
        // descendants at every depth.
        return lambdaQuery()
                .likeRight(ProductDetailEntity::getProductCode, productCode)
                .list();
    }

    @Override
    public List<ProductDetailEntity> getByParent(String parentCode) {
        return lambdaQuery()
                .likeRight(ProductDetailEntity::getProductCode, parentCode)
                .eq(ProductDetailEntity::getParentProduct, parentCode)
                .list();
    }

    @Override
    public List<ProductDetailEntity> getByParentCodes(String parentCode, List<String> parentCodes) {
        // Direct children of any code in parentCodes, still limited to codes that start with
        // parentCode.
        return lambdaQuery()
                .likeRight(ProductDetailEntity::getProductCode, parentCode)
                .in(ProductDetailEntity::getParentProduct, parentCodes)
                .list();
    }

    @Override
    public List<ProductDetailEntity> getByCode(String productCode) {
        return lambdaQuery()
                .eq(ProductDetailEntity::getProductCode, productCode)
                .list();
    }

    @Override
    public List<ProductDetailEntity> getByCode(List<String> productCodes) {
        return lambdaQuery()
                .in(ProductDetailEntity::getProductCode, productCodes)
                .list();
    }

    @Override
    public ProductDetailEntity getByUnique(String productCode, String model) {
            // Code plus model is treated as unique; one() expects at most one row and yields null
            // when none match.
            return lambdaQuery()
                    .eq(ProductDetailEntity::getProductCode, productCode)
                    .eq(ProductDetailEntity::getModel, model)
                    .one();
    }
    
    @Override
    public ProductDetailVo getVoByUnique(String productCode, String model) {

        return baseDao.getOneByUnique(productCode, model);

    }

    @Override
    public Boolean deleteByProductCode(String productCode, String model) {
        lambdaUpdate()
                .eq(ProductDetailEntity::getProductCode, productCode)
                .eq(ProductDetailEntity::getModel, model)
                .remove();
        // Returns true whether or not any row was removed.
        return true;
    }

    // entries with a model inherit belongToModel from their parent entry, or use their own model when no parent is found
    private void setBelongToModel(List<ProductDetailEntity> productDetails) {
        // The parents of the whole batch are fetched in one query by code only; parent model is
        // matched in memory below.
        List<String> parentCodes = productDetails.stream().map(ProductDetailEntity::getParentProduct).distinct().collect(Collectors.toList());
        // Only parents already stored are found, so a parent saved in the same batch is not
        // visible here.
        List<ProductDetailEntity> parentProductDetails = lambdaQuery().in(ProductDetailEntity::getProductCode, parentCodes).list();
        for(ProductDetailEntity productDetailEntity : productDetails) {
            // Entries without a model keep whatever belongToModel they already carry.
            if(StringUtil.isEmpty(productDetailEntity.getModel())) {
                continue;
            }
            // Example: a child with parentProduct "A01" and parentModel "M1" finds the stored row
            // A01/M1 and copies its belongToModel. Objects.equals lets a null parentModel match a
            // parent whose model is null.
            ProductDetailEntity parent = parentProductDetails.stream().filter(p -> p.getProductCode().equals(productDetailEntity.getParentProduct()) && Objects.equals(p.getModel(), productDetailEntity.getParentModel())).findFirst().orElse(null);
            if(parent != null) {
                productDetailEntity.setBelongToModel(parent.getBelongToModel());
            } else {
                // With no matching parent, an entry with model "M2" gets belongToModel "M2",
                // starting a new chain.
                productDetailEntity.setBelongToModel(productDetailEntity.getModel());
            }
        }
    }

    private void setBelongToModel(ProductDetailEntity productDetail){
        // Returns early so an entry without a model does not trigger a parent query.
        if(StringUtil.isEmpty(productDetail.getModel())) {
            return;
        }
        List<ProductDetailEntity> list = new ArrayList<>();
        list.add(productDetail);
        this.setBelongToModel(list);
    }

    @Override
    public Boolean add(ProductDetailEntity productDetail) {
        try {
            setBelongToModel(productDetail);
            return this.save(productDetail);
        } catch (DuplicateKeyException e) {
            // A key conflict on code plus model surfaces as a RuntimeException with a generic
            // message.
            throw new RuntimeException("duplicate key");
        }
    }

    @Transactional
    @Override
    public Integer batchInsert(List<ProductDetailEntity> list) {
        try {
            // belongToModel is filled on every entry before the mapper writes the list, inside one
            // transaction.
            setBelongToModel(list);
            return baseDao.batchSaveOrUpdate(list);
        } catch (DuplicateKeyException e) {
            throw new RuntimeException("duplicate key");
        }
    }

    @Override
    public Integer batchUpdateSelective(List<ProductDetailEntity> list) {
        // Unlike the insert paths, belongToModel is not recomputed here.
        return baseDao.batchUpdateSelective(list);
    }

    @Transactional
    @Override
    public Boolean updateSelective(ProductDetailEntity productDetail) {

        // A null name means the name is unchanged, so the spare parts are left alone.
        if (productDetail.getProductName()!=null) {
            // Runs in the same transaction, so a runtime failure in the detail update also rolls
            // back this name change.
            productSparePartService.updateProductName(productDetail.getProductCode(),productDetail.getModel(),productDetail.getProductName());
        }

        // Rows are targeted by code plus model. Under MyBatis-Plus's default field strategy, only
        // the entity's non-null fields are written.
        LambdaUpdateWrapper<ProductDetailEntity> wrapper = new LambdaUpdateWrapper<ProductDetailEntity>()
                .eq(ProductDetailEntity::getProductCode, productDetail.getProductCode())
                .eq(ProductDetailEntity::getModel, productDetail.getModel());
        return this.update(productDetail, wrapper);
    }

    @Override
    public List<ProductDetailEntity> getAllByCodeAndBelongModel(String productCode, String belongModel) {
        // Prefix match on code, narrowed to the records sharing one belongToModel chain.
        return lambdaQuery()
                .likeRight(ProductDetailEntity::getProductCode, productCode)
                .eq(ProductDetailEntity::getBelongToModel, belongModel)
                .list();
    }

}
