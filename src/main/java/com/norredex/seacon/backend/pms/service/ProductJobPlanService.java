package com.norredex.seacon.backend.pms.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.seacon.backend.pms.entity.ProductJobPlanEntity;
import com.norredex.seacon.backend.pms.query.ProductJobPlanQuery;
import com.norredex.seacon.backend.pms.vo.ProductJobPlanVo;

import java.util.List;

/**
 * A job plan is addressed by productCode, belongToModel and jobPlanNo. The sibling attachment and
 * spare-part services call the matching parameter jobPlanCode. add, update and delete return a
 * boxed Boolean. selectByProductCode returns the concrete Page type rather than IPage.
 */
public interface ProductJobPlanService {
    /**
     * 分页查询
     * @param query 查询条件（包含分页参数）
     * @return 分页列表结果
     */
    Page<ProductJobPlanVo> selectByProductCode(ProductJobPlanQuery query);

    /**
     * 根据唯一键查询工单详情
     * @param productCode 设备代码
     * @param belongToModel 所属模型编码
     * @param jobPlanNo 工单号
     * @return 工单详情信息
     */
    ProductJobPlanVo getByUniqueKey(String productCode, String belongToModel, String jobPlanNo);

    /**
     * 添加记录
     * @param entity 实体对象
     * @return 是否成功
     */
    Boolean add(ProductJobPlanEntity entity);

    /**
     * 更新记录
     * @param entity 实体对象
     * @return 是否成功
     */
    Boolean update(ProductJobPlanEntity entity);

    /**
     * 删除记录
     * @param productCode 产品编码
     * @param belongToModel 所属模型编码
     * @param jobPlanNo 工单号
     * @return 是否成功
     */
    Boolean delete(String productCode, String belongToModel, String jobPlanNo);

    /**
     * 根据code获取记录
     * @param productCode 产品编码
     * @param belongToModel 所属模型编码
     */
    List<ProductJobPlanEntity> getByProductCodeAndBelongToModel(String productCode, String belongToModel);
}
