/*
 * Declares reads and inserts over a tree of product codes. It covers top-level entries, direct and
 * recursive children by parent code, lookup by one or several codes or by name, and a check made
 * before adding a new tree to see whether its code already exists. Nodes can be inserted singly or
 * in batches.
 */
package com.norredex.seacon.backend.pms.service;

import com.norredex.seacon.backend.pms.entity.ProductCodeEntity;

import java.util.List;

/**
 * getByCode and getChildren are overloaded. The String forms act on one code, while the
 * List<String> forms, per their comments, walk children recursively. The list form of getChildren
 * also takes a name filter.
 */
public interface ProductCodeService {

    /**
     * 获取所有一级目录
     */
    List<ProductCodeEntity> getProductCode();

    /**
     * 根据parent_code获取所有子目录
     */
    List<ProductCodeEntity> getChildren(String code);

    /**
     * 根据parent_code获取所有子目录
     */
    List<ProductCodeEntity> getAllChildren(String parentCode);

    /**
     * 根据code获取目录
     */
    ProductCodeEntity getByCode(String code);

    /**
     * 根据code递归获取所有子目录
     */
    List<ProductCodeEntity> getByCode(List<String> codes);

    /**
     * 根据code递归获取子目录
     */
    List<ProductCodeEntity> getChildren(List<String> codes, String name);

    /**
     * 在表单新增一颗树时，会先去查确认下code是否存在
     */
    Boolean ifRoot(String code);

    /**
     * 获取详细的树
     */
    List<ProductCodeEntity> getRoot();

    /**
     * 添加一个子节点
     * @param product
     */
    Boolean add(ProductCodeEntity product);

    /**
     * 批量插入
     * @param entityList
     */
    boolean batchInsert(List<ProductCodeEntity> entityList);

    /**
     * 根据名称获取设备
     * @param productName
     */
    List<ProductCodeEntity> getByName(String productName);
}
