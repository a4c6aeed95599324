package com.norredex.seacon.backend.hsqe.model.dto;

import lombok.Data;

/**
* 培训计划Dto
*/
@Data
public class TrainingPlanDto {

    /**
    * 培训计划id
    */
    private Long id;

    /**
    * 计划年份
    */
    private Integer trainingYears;

    /**
    * 模块业务码
    */
    private String moduleCode;

    /**
    * 培训船id
    */
    private Long trainingShipId;

    /**
    * 状态
    */
    private String status;

    /**
    * 审批流状态
    */
    private Integer approvalStatus;

    /**
    * 操作备注
    */
    private String operationMemo;
}
