package com.norredex.seacon.backend.pms.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseEntity;
import lombok.Data;

import java.math.BigDecimal;

/**
 * 非计划消耗件库存数明细表
 */
@Data
@TableName("pms_unplanned_consumption_parts_detail")
public class UnplannedConsumptionPartsDetailEntity extends BaseEntity {

    /**
     * ID
     */
    @TableId(value = "id", type = IdType.ASSIGN_ID)
    private Long id;

    /**
     * 消耗件ID
     */
    private Long partsId;

    /**
     * 房间号
     */
    private Long roomNo;

    /**
     * 货架号
     */
    private Long shelfNo;

    /**
     * 箱号
     */
    private Long boxNo;

    /**
     * 正常数量
     */
    private BigDecimal normalStock;

    /**
     * 异常数量
     */
    private BigDecimal abnormalStock;
    
    /**
     * 出库正常数量
     */
    private BigDecimal outNormalStock;
    
    /**
     * 出库异常数量
     */
    private BigDecimal outAbnormalStock;
}
