/*
 * A response that pairs a single-vessel plan and a shore plan, each by id and status string, with
 * the list rows and button flags.
 */
package com.norredex.seacon.backend.hsqe.model.vo;

import lombok.Data;

import java.util.List;

@Data
public class ExercisePlanDetailsSingleGroupIdVo {
    // 单船id
    private Long singleVesselId;
    private String singleVesselStatus;
    // 陆上计划id
    private Long shipShoreId;
    private String shipShoreStatus;
    // 列表数据
    private List<ExercisePlanDetailsSingleGroupListVo> data;
    // 按钮权限
    private ExerciseButtonPermissions buttonPermissions;
}
