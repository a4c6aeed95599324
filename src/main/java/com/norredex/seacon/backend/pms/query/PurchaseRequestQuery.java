/*
 * Holds the filter criteria for purchase request searches as a Lombok bean that Spring can bind
 * from request parameters. The criteria include exact-match fields, an application date list, a
 * pie-chart status filter and leader or creator-role scoping. Unlike the order query, its setters
 * return nothing and cannot be chained.
 */
package com.norredex.seacon.backend.pms.query;

import com.norredex.common.core.base.BaseQueryParams;

import java.time.LocalDate;
import java.util.List;

import lombok.Data;
import org.springframework.format.annotation.DateTimeFormat;

/**
 * 采购申请的复杂查询参数对象
 */
@Data
public class PurchaseRequestQuery extends BaseQueryParams {

    /**
     * Pinned so Java serialization does not derive the version from the class shape, which shifts
     * whenever a field is added.
     */
    private static final long serialVersionUID = 1L;

    // 1. 精准匹配字段
    private Long shipId;
    private String reqNo;
    private String category;
    private Integer priority;
    private Integer source;

    private Integer approveStatus;

    // 饼状图过滤使用，根据选择的饼图状态查询数据
    private String statusPie;

    // 2. 范围匹配字段
    @DateTimeFormat(pattern = "yyyy-MM-dd")
    private List<LocalDate> applyDate;

    private Long createBy;

    private List<Long> ships;
    private String title;
    private String search;

    // 自定义查询字段
    private Integer isLeader;
    private Long leaderId;
    private List<String> createRoleCodes;

    // 4. 采购清单项目查询字段：用于通过清单项目id查询
    private Long itemId;

    // 5. 是否是物料相关请购单
    private Boolean isMaterial;
}
