package com.norredex.seacon.backend.pms.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.seacon.backend.pms.entity.ProductSparePartEntity;
import com.norredex.seacon.backend.pms.query.ProductSparePartQuery;
import com.norredex.seacon.backend.pms.vo.ProductSparePartVo;

import java.util.List;

import org.springframework.transaction.annotation.Transactional;

public interface ProductSparePartService {

    /**
     * 分页查询备件列表
     * @param query 查询条件
     * @return 分页结果
     */
    Page<ProductSparePartVo> getSparePartPage(ProductSparePartQuery query);

    /**
     * 根据设备查找备件
     */
    List<ProductSparePartEntity> getByProduct(String productCode, String belongToModel);


    /**
     * 批量插入备件
     * @param partList
     */
    boolean batchInsert(List<ProductSparePartEntity> partList);

    /**
     * 获取备件列表
     * @param query 查询条件
     * @return 备件列表
     */
    List<ProductSparePartVo> getSparePartList(ProductSparePartQuery query);

    /**
     * 根据唯一键获取备件
     * @param productCode 设备代码
     * @param belongToModel 所属模型编码
     * @param sparePartCode 备件代码
     * @return 备件实体
     */
    ProductSparePartEntity getSparePart(String productCode, String belongToModel, String sparePartCode);

    /**
     * 新增备件
     * @param addData
     */
    @Transactional(rollbackFor = Exception.class)
    boolean addSparePart(ProductSparePartEntity addData);

    /**
     * 更新备件
     */
    @Transactional(rollbackFor = Exception.class)
    boolean updateSparePart(ProductSparePartEntity updateData);

    /**
     * 更新设备名称
     * @param productCode
     * @param belongToModel
     * @param productName
     */
    boolean updateProductName(String productCode, String belongToModel, String productName);


    /**
     * 根据唯一键删除备件
     */
    @Transactional(rollbackFor = Exception.class)
    boolean deleteSparePart(String productCode, String belongToModel, String sparePartCode);

    /**
     * 删除设备下所有备件
     * @param productCode 设备代码
     * @param belongToModel 所属模型编码
     * @return 是否成功
     */
    boolean deleteSparePartByProductCode(String productCode, String belongToModel);

    /**
     * 根据设备代码和模型编码获取备件
     * @param productCode 设备代码
     * @param belongToModel 所属模型编码
     * @return 备件实体
     */
    List<ProductSparePartEntity> getByProductCodeAndBelongModel(String productCode, String belongToModel);
}
