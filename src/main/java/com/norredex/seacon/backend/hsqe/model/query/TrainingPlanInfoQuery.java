/*
 * Filter for training plan info by ship and year text.
 */
package com.norredex.seacon.backend.hsqe.model.query;

import lombok.Data;

@Data
public class TrainingPlanInfoQuery {
    /**
     * 船舶id
     */
    private Long shipId;
    private String years;
}
