/*
 * Holds one row of the app's job order list, joining the order with its plan ID, ship, equipment
 * code and name, job code and title, and person in charge. The due point can be a date or running
 * hours. Status comes as both a code and a display name, and jobEndDateTime records when the job
 * was completed.
 */
package com.norredex.seacon.backend.pms.vo;

import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;
import lombok.Data;

/**
 * APP 工作清单列表行
 */
@Data
public class JobPlanOrderAppVo implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    private Long id;

    /**
     * 作业计划ID
     */
    private Long planId;

    /**
     * 作业工单号
     */
    private String jobOrderNo;

    /**
     * 船舶ID
     */
    private Long shipId;

    /**
     * 船名
     */
    private String shipName;

    /**
     * 设备编码
     */
    private String productCode;

    /**
     * 设备名称
     */
    private String equipmentName;

    /**
     * 工作编码
     */
    private String jobCode;

    /**
     * 工作标题
     */
    private String jobTitle;

    /**
     * 负责人
     */
    private String picName;

    /**
     * 到期日
     */
    private LocalDate dueDate;

    /**
     * 到期小时
     */
    private Integer dueHrs;

    /**
     * 状态
     */
    private Integer status;

    /**
     * 状态名称
     */
    private String statusName;

    /**
     * 完成时间
     */
    private LocalDateTime jobEndDateTime;
}
