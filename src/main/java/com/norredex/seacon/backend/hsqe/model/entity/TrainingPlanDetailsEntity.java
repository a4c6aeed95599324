package com.norredex.seacon.backend.hsqe.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import lombok.Data;

/**
 * <p>
 * 培训计划明细实体详情
 * </p>
 */

@Data
@TableName(value = "training_plan_details")
public class TrainingPlanDetailsEntity extends BaseAssignIDEntity {

    //培训计划id
    private Long planId;

    //培训年份
    private Integer trainingYears;

    //培训分组id
    private Long trainingGroupId;

    //培训项目id
    private Long trainingProjectId;

    //培训类型
    private Integer trainingType;

    //培训周期
    private String trainingCycle;

    //培训月份
    private String trainingMonth;

    //培训完成情况
    private String status;

}
