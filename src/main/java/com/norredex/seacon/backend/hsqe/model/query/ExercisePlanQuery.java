package com.norredex.seacon.backend.hsqe.model.query;

import com.norredex.seacon.backend.hsqe.model.dto.ExercisePlanDetailsDto;
import com.norredex.seacon.backend.hsqe.model.dto.ExercisePlanDto;
import lombok.Data;

/**
 * @Description: 演练计划表
 */
@Data
public class ExercisePlanQuery {

    /** 演练计划 */
    private ExercisePlanDto exercisePlan;

    /** 演练计划详情 */
    private ExercisePlanDetailsDto exercisePlanDetails;

}
