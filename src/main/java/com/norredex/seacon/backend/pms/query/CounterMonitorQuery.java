package com.norredex.seacon.backend.pms.query;

import com.norredex.common.core.base.BaseQueryParams;
import lombok.Data;

import java.util.List;

@Data
public class CounterMonitorQuery extends BaseQueryParams {

    /**
     * 船舶
     */
    private Long shipId;

    /**
     * 设备类型
     */
    private String   equipmentType;

    /**
     * equipment code filter
     */
    private String equipmentCode;

    /**
     * equipment name filter
     */
    private String equipmentName;

    /**
     * ship ids filter
     */
    private List<Long> ships;

    /**
     * used for countersBtn
     */
    private Long equipmentId;

    /**
     * used for countersBtn
     */
    private Long mainEquipmentId;

    /**
     * whether show expired unit or not
     */
    private Boolean ifExpire;

    private Integer countType;

    private Integer rhs;
}
