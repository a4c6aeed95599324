package com.norredex.seacon.backend.hsqe.model.query;

import lombok.Data;

import java.util.List;

/**
 * @Description: 陆地演练计划
 */
@Data
public class ExercisePlanShoreQuery {

    /** 演练计划id */
    private List<String> id;

    /** 评论 */
    private String operationMemo;

    /** 审批状态 */
    private Integer approvalStatus;

}
