/*
 * The onshore exercise plan response, which pairs the yearly shore groups with the button flags.
 */
package com.norredex.seacon.backend.hsqe.model.vo;

import lombok.Data;

import java.util.List;

@Data
// 陆上演习计划-演习项目
public class ExercisePlanDetailsShoreGroupVo {
    private List<ExercisePlanShoreYearlyGroupVo> planShoreYearly;
    private ExerciseButtonPermissions buttonPermissions;
}
