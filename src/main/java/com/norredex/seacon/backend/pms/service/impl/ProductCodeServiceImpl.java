/*
 * Thin MyBatis-Plus data access for the product code index, whose rows carry a code, a name and a
 * parentCode. Child lookups combine a code-prefix match (likeRight) with a parentCode condition,
 * and root rows are those whose parentCode is "0". Inserts delegate to save and saveBatch.
 */
package com.norredex.seacon.backend.pms.service.impl;

import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.common.core.utils.StringUtil;
import com.norredex.seacon.backend.pms.dao.ProductCodeMapper;
import com.norredex.seacon.backend.pms.entity.ProductCodeEntity;
import com.norredex.seacon.backend.pms.service.ProductCodeService;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class ProductCodeServiceImpl extends BaseServiceImpl<ProductCodeMapper, ProductCodeEntity> implements ProductCodeService {
    private static final Logger log = LoggerFactory.getLogger(ProductCodeServiceImpl.class);

    @Override
    public List<ProductCodeEntity> getProductCode() {
        return this.list();
    }

    @Override
    public List<ProductCodeEntity> getChildren(String code) {
        // LIKE 'code%' together with parentCode = code keeps only direct children, sorted by code
        // ascending. For code "01", a row "0101" whose parent is "01" matches, but a row "010101"
        // whose parent is "0101" does not.
        return lambdaQuery().likeRight(ProductCodeEntity::getCode, code).eq(ProductCodeEntity::getParentCode, code).orderByAsc(ProductCodeEntity::getCode).list();
    }

    @Override
    public List<ProductCodeEntity> getAllChildren(String code) {
        // With prefix matching alone, the result includes the row for code itself and every row
        // whose code starts with it, at any depth.
        return lambdaQuery().likeRight(ProductCodeEntity::getCode, code).list();
    }

    @Override
    public ProductCodeEntity getByCode(String code) {
        // Returns null when no row has this code.
        return lambdaQuery().eq(ProductCodeEntity::getCode, code).one();
    }

    @Override
    public List<ProductCodeEntity> getByCode(List<String> codes) {
        return lambdaQuery().in(ProductCodeEntity::getCode, codes).list();
    }

    @Override
    public List<ProductCodeEntity> getChildren(List<String> codes, String parentCode) {
        // Finds rows whose parent is any of codes and whose own code starts with parentCode, which
        // means grandchildren of parentCode under the given nodes.
        return lambdaQuery().likeRight(ProductCodeEntity::getCode, parentCode).in(ProductCodeEntity::getParentCode, codes).list();
    }

    @Override
    public Boolean ifRoot(String code) {
        // "0" is the root marker. Null or empty input yields false.
        return !StringUtil.isEmpty(code) && code.equals("0");
    }

    @Override
    public List<ProductCodeEntity> getRoot() {
        // Root rows are the ones parented by the "0" marker.
        return lambdaQuery().eq(ProductCodeEntity::getParentCode, "0").list();
    }

    @Override
    public Boolean add(ProductCodeEntity productCode) {
        return this.save(productCode);
    }

    @Override
    public boolean batchInsert(List<ProductCodeEntity> list) {
        return this.saveBatch(list);
    }

    @Override
    public List<ProductCodeEntity> getByName(String name) {
        return lambdaQuery().eq(ProductCodeEntity::getName, name).list();
    }


}
