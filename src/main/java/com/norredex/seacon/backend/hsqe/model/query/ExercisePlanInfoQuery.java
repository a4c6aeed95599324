package com.norredex.seacon.backend.hsqe.model.query;

import lombok.Data;

import java.util.List;

/**
 * @Description: 演练计划辅助信息表
 */
@Data
public class ExercisePlanInfoQuery {

    /** 船代码 */
    private String shipId;

    /** 年份 */
    private List<Integer> years;

}
