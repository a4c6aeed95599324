/*
 * Declares tree operations over ProductDetailEntity nodes. Most of its reads take a table argument
 * alongside the product code or name.
 */
package com.norredex.seacon.backend.pms.service;

import com.norredex.seacon.backend.pms.entity.ProductDetailEntity;
import com.norredex.seacon.backend.pms.vo.ProductTreeAddVo;
import com.norredex.seacon.backend.pms.vo.ProductTreeVo;

import java.util.List;

/**
 * Results come as ProductTreeVo or ProductTreeAddVo views. getAddModelBase gives base data for a
 * new main model node, and getAddChildBase gives the data for a child under a given product code.
 */
public interface ProductCodeTreeService {

    /**
     * 添加一个子节点
     * @param productDetailEntity
     */
    Boolean add(ProductDetailEntity productDetailEntity);

    /**
     * 批量插入
     * @param entityList
     */
    Boolean batchInsert(List<ProductDetailEntity> entityList);

    /**
     * 获取主模型节点信息
     * @param table
     */
    ProductTreeVo getAddModelBase(String table);

    /**
     * 获取产品的子节点信息
     */
    ProductTreeAddVo getAddChildBase(String productCode, String table);

    /**
     * 根据code获取TreeNode
     */
    List<ProductTreeVo> getTreeNode(String table, String productName);
}
