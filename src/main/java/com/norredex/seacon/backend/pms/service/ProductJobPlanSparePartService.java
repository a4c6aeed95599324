package com.norredex.seacon.backend.pms.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.seacon.backend.pms.dto.ProductJobPlanSparePartDto;
import com.norredex.seacon.backend.pms.entity.ProductDetailEntity;
import com.norredex.seacon.backend.pms.entity.ProductJobPlanSarePartEntity;
import com.norredex.seacon.backend.pms.query.ProductJobPlanSarePartQuery;
import com.norredex.seacon.backend.pms.vo.ProductJobPlanSarePartVo;

import java.util.List;

/**
 * Entries are addressed by productCode, belongToModel, jobPlanCode and sparePartCode. batchAdd is
 * overloaded: one form takes a ProductJobPlanSparePartDto and returns a boolean, the other takes a
 * list of entities. getByProduct takes one device's code and model, while getByProducts takes a
 * list of device entities.
 */
public interface ProductJobPlanSparePartService {
    /**
     * 分页查询
     * @param query 查询条件（包含分页参数）
     * @return 分页列表结果
     */
    Page<ProductJobPlanSarePartVo> queryPage(ProductJobPlanSarePartQuery query);

    /**
     * 根据唯一键查询备件
     * @param productCode 设备代码
     * @return 备件信息
     */
    ProductJobPlanSarePartVo getByUniqueKey(String productCode, String belongToModel, String jobPlanCode, String sparePartCode);

    /**
     * 添加备件
     * @param jobPlanSarePartEntity 备件实体对象
     * @return 是否成功
     */
    boolean add(ProductJobPlanSarePartEntity jobPlanSarePartEntity);


    /**
     * 添加一批备件
     * @param jobPlanSarePartDto 备件数据
     * @return 是否成功
     */
    boolean batchAdd(ProductJobPlanSparePartDto jobPlanSarePartDto);


    /**
     * 添加一批备件
     * @param addList 备件实体对象
     * @return 是否成功
     */
    boolean batchAdd(List<ProductJobPlanSarePartEntity> addList);


    /**
     * 更新备件
     * @param jobPlanSarePartEntity 备件实体对象
     * @return 是否成功
     */
    boolean update(ProductJobPlanSarePartEntity jobPlanSarePartEntity);



    /**
     * 根据唯一键删除备件
     * @param productCode 设备代码
     * @return 是否成功
     */
    boolean deleteByUniqueKey(String productCode, String belongToModel, String jobPlanCode, String sparePartCode);



    /**
     * 获取设备下所有备件
     */
    List<ProductJobPlanSarePartEntity> getByProduct(String productCode, String belongToModel);


    /**
     * 根据设备列表获取所有备件
     */
    List<ProductJobPlanSarePartEntity> getByProducts(List<ProductDetailEntity> products);
}
