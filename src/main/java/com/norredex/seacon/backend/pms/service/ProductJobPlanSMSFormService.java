package com.norredex.seacon.backend.pms.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.seacon.backend.pms.dto.ProductJobPlanSMSFormDto;
import com.norredex.seacon.backend.pms.entity.ProductDetailEntity;
import com.norredex.seacon.backend.pms.entity.ProductJobPlanSMSFormEntity;
import com.norredex.seacon.backend.pms.query.ProductJobPlanSMSFormQuery;
import com.norredex.seacon.backend.pms.vo.ProductJobPlanSMSFormVo;

import java.util.List;

/**
 * deleteByUniqueKey takes four parts: productCode, belongToModel, jobPlanCode and formCode.
 * batchAdd takes a single ProductJobPlanSMSFormDto rather than a list, while update takes an
 * entity. getByProducts takes whole ProductDetailEntity objects, not codes.
 */
public interface ProductJobPlanSMSFormService {
    /**
     * 分页查询
     * @param query 查询条件（包含分页参数）
     * @return 分页列表结果
     */
    IPage<ProductJobPlanSMSFormVo> queryPage(ProductJobPlanSMSFormQuery query);

    /**
     * 添加记录
     * @param jobPlanSMSFormDto 单据数据
     * @return 是否成功
     */
    boolean batchAdd(ProductJobPlanSMSFormDto jobPlanSMSFormDto);
    /**
     * 更新记录
     * @param jobPlanSMSFormEntity 实体对象
     * @return 是否成功
     */
    boolean update(ProductJobPlanSMSFormEntity jobPlanSMSFormEntity);

    /**
     * 根据唯一键删除单据
     * @param formCode 单据代码
     * @return 是否成功
     */
    boolean deleteByUniqueKey(String productCode, String belongToModel, String jobPlanCode, String formCode);

    /**
     * 根据详情获取单据列表
     * @param products 设备详情
     */
    List<ProductJobPlanSMSFormEntity> getByProducts(List<ProductDetailEntity> products);
}
