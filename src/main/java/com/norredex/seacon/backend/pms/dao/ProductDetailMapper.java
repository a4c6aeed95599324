/*
 * MyBatis mapper for product details. It offers a single lookup by product code and model plus two
 * batch writes that take entity lists bound as list.
 */
package com.norredex.seacon.backend.pms.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.pms.entity.ProductDetailEntity;
import com.norredex.seacon.backend.pms.vo.ProductDetailVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.springframework.dao.DuplicateKeyException;

/**
 * <p>
 * 产品详情表 Mapper 接口
 * </p>
 */
@Mapper
public interface ProductDetailMapper extends BaseDao<ProductDetailEntity> {

    /**
     * The result maps to one view object, so MyBatis throws TooManyResultsException if a code and
     * model pair matches more than one row.
     */
    ProductDetailVo getOneByUnique(@Param("productCode") String productCode,@Param("model") String model);

    /**
     * DuplicateKeyException is Spring's unchecked form of a duplicate-key error, declared so
     * callers know a batch can end that way.
     */
    Integer batchSaveOrUpdate(@Param("list") List<ProductDetailEntity> list) throws DuplicateKeyException;

    /**
     * 批量更新，自动跳过 null 字段（ignore_null 风格）
     */
    Integer batchUpdateSelective(@Param("list") List<ProductDetailEntity> list);
}
