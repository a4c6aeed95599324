/*
 * Describes one step of the purchase flow progress: its order number, step name, step status code,
 * and display texts in a default and an English form, including a label for the current step.
 */
package com.norredex.seacon.backend.pms.vo;

import java.io.Serial;
import java.io.Serializable;
import lombok.Data;

/**
 * 采购流程进度的一个步骤
 */
@Data
public class PurchaseFlowStatusVo implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * 步骤序号
     */
    private Integer order;

    /**
     * 步骤名称
     */
    private String name;

    /**
     * 步骤英文名称
     */
    private String nameEn;

    /**
     * 步骤状态
     */
    private Integer status;

    /**
     * 步骤状态名称
     */
    private String statusName;

    /**
     * 步骤状态英文名称
     */
    private String statusNameEn;

    /**
     * 当前步骤说明
     */
    private String currentStepLabel;

    /**
     * 当前步骤英文说明
     */
    private String currentStepLabelEn;
}
