/*
 * Pairs a training plan with its details so both come in one request body, with accessors from
 * Lombok @Data.
 */
package com.norredex.seacon.backend.hsqe.model.query;

import com.norredex.seacon.backend.hsqe.model.dto.TrainingPlanDetailsDto;
import com.norredex.seacon.backend.hsqe.model.dto.TrainingPlanDto;
import lombok.Data;

@Data
public class TrainingPlanQuery {
    /**
     * 培训演练计划存储
     */
    private TrainingPlanDto trainingPlan;

    /**
     * 培训演练计划详情信息
     */
    private TrainingPlanDetailsDto trainingPlanDetails;
}
