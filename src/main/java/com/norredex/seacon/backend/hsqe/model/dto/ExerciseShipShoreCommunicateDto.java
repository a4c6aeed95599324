/*
 * Lombok-generated data holder for one communication entry tied by id to a ship-shore exercise.
 */
package com.norredex.seacon.backend.hsqe.model.dto;

import lombok.Data;

@Data
public class ExerciseShipShoreCommunicateDto {
    private Long id;

    private Long exerciseShipShoreId;

    private Long sendMessageId;

    private Long communicateType;

    private String communicateContent;
}
