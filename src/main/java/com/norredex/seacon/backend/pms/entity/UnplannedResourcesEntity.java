package com.norredex.seacon.backend.pms.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseEntity;
import lombok.Data;

/**
*非计划资源表
*/
@Data
@TableName(value = "pms_unplanned_resources")
public class UnplannedResourcesEntity extends BaseEntity {

    /**
    *id
    */
    @TableId(value = "id", type = IdType.ASSIGN_ID)
    private Long id;
    /**
     *外键
     */
    private Long basicId;
    /**
    *专业
    */
    private Long discipline;
    /**
    *预计时间
    */
    private Integer estimatedTime;
    /**
    *实际消耗时间
    */
    private Integer actualTimes;
    /**
    *时间计量
    */
    private String timeMeasurement;
    /**
    *预计费用
    */
    private double estimatedCost;
    /**
    *实际消耗费用
    */
    private double actualCost;
    /**
    *币种
    */
    private String currency;
}
