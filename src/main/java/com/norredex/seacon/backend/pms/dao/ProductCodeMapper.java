package com.norredex.seacon.backend.pms.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.pms.entity.ProductCodeEntity;
import com.norredex.seacon.backend.pms.vo.ProductTreeVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 产品表 Mapper 接口
 * </p>
 */
@Mapper
public interface ProductCodeMapper extends BaseDao<ProductCodeEntity> {

    /**
     * 获取产品编码的model
     * @param productCode Product Code
     * @param elist List of model
     * @return List of model
     */
    List<ProductTreeVo> getModelChildren(@Param("productCode") String productCode,
                                         @Param("list") List<ProductTreeVo> elist);
}
