package com.norredex.seacon.backend.hsqe.model.dto;

import lombok.Data;

/**
* 培训计划详细信息Dto
*/
@Data
public class TrainingPlanDetailsDto {

    /**
    * 计划详情id
    */
    private Long id;

    /**
    * 培训计划表id
    */
    private Long planId;

    /**
    * 计划年份
    */
    private Integer trainingYears;

    /**
    * 培训组id
    */
    private Long trainingGroupId;

    /**
    * 培训项目id
    */
    private Long trainingProjectId;

    /**
    * 培训类型
    */
    private Integer trainingType;

    /**
    * 培训周期
    */
    private String trainingCycle;

    /**
    * 培训月份
    */
    private String trainingMonth;

    /**
    * 状态
    */
    private String status;
}
