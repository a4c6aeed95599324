/*
 * Maps one voyage plan row in oper_voyage_plan: the vessel, voyage number, origin and destination
 * ports with estimated departure and arrival, sailing days and total distance. Jackson writes and
 * reads etd and eta as "yyyy-MM-dd HH:mm:ss" in GMT+8 whatever the server's zone. Lombok equality
 * ignores inherited BaseAssignIDEntity fields.
 */
package com.norredex.seacon.backend.operation.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.norredex.common.core.base.BaseAssignIDEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 航次计划.
 */
@EqualsAndHashCode(callSuper = false)
@Data
@TableName("oper_voyage_plan")
public class VoyagePlanEntity extends BaseAssignIDEntity {
    /**
     * Fixed at 1 so Java serialization keeps accepting older serialized copies after compatible
     * field changes.
     */
    private static final long serialVersionUID = 1L;

    /** 船舶ID */
    private Long vesselId;

    /** 船名 */
    private String vesselName;

    /** 航次号 */
    private String voyageNo;

    /** 始发港 */
    private String originPort;

    /** 始发港名称 */
    private String originPortName;

    /** 预计离港时间 */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date etd;

    /** 目的港 */
    private String destinationPort;

    /** 目的港名称 */
    private String destinationPortName;

    /** 预计到港时间 */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date eta;

    /** 航行天数 */
    private BigDecimal days;

    /** 总航程（海里） */
    private BigDecimal totalSeaDistance;

    /** 航次计划说明 */
    private String voyagePlan;

    /** 传输标识（0 未同步，1 已同步） */
    private Integer transFlag;
}
