package com.norredex.seacon.backend.hsqe.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import lombok.Data;

/**
 * <p>
 * 船员培训计划实体详情
 * </p>
 */

@Data
@TableName(value = "training_plan")
public class TrainingPlanEntity extends BaseAssignIDEntity {
    //主键id
    private Long id;

    //培训年份
    private Integer trainingYears;

    //体系名称
    private String moduleCode;

    //分配船舶
    private Long trainingShipId;

    //培训计划状态
    private String status;

    //审批状态
    private Integer approvalStatus;

    //审批备注
    private String operationMemo;
}
