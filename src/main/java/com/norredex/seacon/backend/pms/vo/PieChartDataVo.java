/*
 * One slice of a status pie chart: an integer status, its display name and English name, and the
 * number of records in that status as a Long.
 */
package com.norredex.seacon.backend.pms.vo;

import java.io.Serial;
import java.io.Serializable;
import lombok.Data;

/**
 * 状态饼图的一项: 状态及其数量
 */
@Data
public class PieChartDataVo implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * 状态
     */
    private Integer status;

    /**
     * 状态名称
     */
    private String statusName;

    /**
     * 状态英文名称
     */
    private String statusNameEn;

    /**
     * 数量
     */
    private Long amount;
}
