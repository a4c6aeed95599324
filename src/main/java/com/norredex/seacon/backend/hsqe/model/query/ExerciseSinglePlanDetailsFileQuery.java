/*
 * Holder of one year, ship type and ship id as single values.
 */
package com.norredex.seacon.backend.hsqe.model.query;

import lombok.Data;

@Data
public class ExerciseSinglePlanDetailsFileQuery {

    /** 年份 */
    private Integer years;

    /** 船舶类型 */
    private Integer shipType;

    /** 船id */
    private String shipId;

}
