package com.norredex.seacon.backend.hsqe.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import lombok.Data;

/**
 * <p>
 * 培训项目实体详情
 * </p>
 */

@Data
@TableName(value = "training_project")
public class TrainingProjectEntity extends BaseAssignIDEntity {
    //分组id
    private Long groupId;

    //分组名称
    private String groupName;

    //培训项目名称 中文
    private String projectChinese;

    //培训项目名称 英文
    private String projectEnglish;

    //周期状态
    private Integer peroIdStatus;

    //周期开始时间
    private String peroIdStartTime;

    //培训方式
    private String trainingMethod;

    //培训人员
    private String trainee;

    //培训项目状态
    private String status;

    //备注
    private String remark;
}
