/*
 * Serializable Lombok @Data grouping that pairs a month key, held as text, with its
 * TrainingPlanDetailsVo entries; the list is null until set.
 */
package com.norredex.seacon.backend.hsqe.model.vo;

import java.io.Serial;
import java.io.Serializable;
import java.util.List;
import lombok.Data;

/**
 * TrainingPlanDetailsMonthListVo
 */
@Data
public class TrainingPlanDetailsMonthListVo implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private String month;

    private List<TrainingPlanDetailsVo> list;
}
