package com.norredex.seacon.backend.pms.query;

import com.norredex.common.core.base.BaseQueryParams;
import java.util.ArrayList;
import java.util.List;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 物料库存记录查询条件; startTime 可携带 "开始,结束" 两段
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class MaterialInventoryRecordQuery extends BaseQueryParams {

    /**
     * 船舶
     */
    private List<Long> shipId = new ArrayList<>();

    /**
     * 物料ID
     */
    private Long materialId;

    /**
     * 编码或名称
     */
    private String codeOrName;

    /**
     * 分类
     */
    private String category;

    /**
     * 子分类
     */
    private String subCategory;

    /**
     * 操作类型
     */
    private String operationType;

    /**
     * 操作类型列表
     */
    private List<String> operationTypeList;

    /**
     * 开始时间
     */
    private String startTime;

    /**
     * 结束时间
     */
    private String endTime;
}
