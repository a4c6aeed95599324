package com.norredex.seacon.backend.system.model.vo;

import lombok.Getter;
import lombok.Setter;

import java.math.BigDecimal;

/**
 * 访问统计返回对象
 */
@Getter
@Setter
public class VisitStatsVo {
    // 统计类型
    private String type;
    // 标题
    private String title;
    // 今日数量
    private Integer todayCount;
    // 总数量
    private Integer totalCount;
    // 增长率
    private BigDecimal growthRate;
    // 统计粒度标签
    private String granularityLabel;
}
