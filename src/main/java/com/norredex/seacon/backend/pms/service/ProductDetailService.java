package com.norredex.seacon.backend.pms.service;

import com.norredex.seacon.backend.pms.entity.ProductDetailEntity;
import com.norredex.seacon.backend.pms.vo.ProductDetailVo;

import java.util.List;

/**
 * A device is addressed by the pair productCode and belongToModel, as getByUnique, getVoByUnique
 * and deleteByProductCode take it. getByCode, getAllChildren and the one-argument getByParent take
 * productCode alone. getByParent is overloaded: with a model it covers the children under that
 * model, and without one it is described as recursive, like getAllChildren. getByCode returns a
 * List even for one code. batchInsert and batchUpdateSelective return Integer counts, while add
 * and updateSelective return Boolean.
 */
public interface ProductDetailService {

    /**
     * 根据名称获取设备
     * @param productName
     */
    List<ProductDetailEntity> getByProductName(String productName);

    /**
     * 根据名称和模型获取设备
     * @param productName
     * @param belongToModel
     */
    List<ProductDetailEntity> getByProductNameAndModel(String productName, String belongToModel);


    /**
     * 获取这个模型这个父节点下的所有子点
     * @param parentCode
     */
    List<ProductDetailEntity> getByParent(String parentCode, String belongToModel);

    /**
     * 根据父节点递归获取所有子节点
     * @param productCode
     */
    List<ProductDetailEntity> getAllChildren(String productCode);

    /**
     * 根据父节点递归获取所有子节点
     * @param productCode
     */
    List<ProductDetailEntity> getByParent(String productCode);

    /**
     * 根据名称递归获取某个模型下所有子层级设备
     * @param productName
     * @param belongToModel
     */
    List<ProductDetailEntity> getByParentCodes(String productName, List<String> belongToModel);

    /**
     * 根据code获取设备
     * @param productCode
     */
    List<ProductDetailEntity> getByCode(String productCode);

    /**
     * 根据codes获取设备
     * @param productCode
     */
    List<ProductDetailEntity> getByCode(List<String> productCode);

    /**
     * 根据唯一键获取设备
     * @param productCode
     */
    ProductDetailEntity getByUnique(String productCode, String belongToModel);


    /**
     * 根据唯一键获取设备信息
     * @param productCode
     */
    ProductDetailVo getVoByUnique(String productCode, String belongToModel);


    /**
     * 根据唯一键删除设备
     */
    Boolean deleteByProductCode(String productCode, String belongToModel);

    /**
     * 新增设备
     * @param add
     */
    Boolean add(ProductDetailEntity add);

    /**
     * 新增设备
     * @param add
     */
    Integer batchInsert(List<ProductDetailEntity> add);

    /**
     * 根据协同保养报告-番号板子更新设备
     * @param updateList
     * @return 更新的记录数
     */
    Integer batchUpdateSelective(List<ProductDetailEntity> updateList);

    /**
     * 更新设备
     * @param detailEntity
     */
    Boolean updateSelective(ProductDetailEntity detailEntity);

    /**
     * 根据唯一键获取所有
     * @param productCode
     * @param belongToModel
     */
    List<ProductDetailEntity> getAllByCodeAndBelongModel(String productCode, String belongToModel);
}
