package com.norredex.seacon.backend.hsqe.model.vo;

import java.io.Serial;
import java.io.Serializable;
import java.util.List;
import lombok.Data;

/**
 * Exercise plan details of one month (month key and the exercises in it).
 */
@Data
public class ExercisePlanDetailsSingleGroupListVo implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private String month;
    private List<ExercisePlanDetailsVo> list;
}
