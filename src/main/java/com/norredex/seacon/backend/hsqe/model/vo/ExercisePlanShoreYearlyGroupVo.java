/*
 * Serializable Lombok @Data grouping that pairs a year with its ExercisePlanDetailsVo entries; the
 * list stays null until set.
 */
package com.norredex.seacon.backend.hsqe.model.vo;

import java.io.Serial;
import java.io.Serializable;
import java.util.List;
import lombok.Data;

/**
 * Ship-shore exercise plan details of one year.
 */
@Data
public class ExercisePlanShoreYearlyGroupVo implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private Integer year;
    private List<ExercisePlanDetailsVo> list;
}
