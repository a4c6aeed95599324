/*
 * Pairs a ship id with four Integer crew-role fields; Lombok generates accessors and equality.
 */
package com.norredex.seacon.backend.system.model.vo;

import lombok.Data;

@Data
public class ShipCrewVo {
    private Integer shipId;
    private Integer captain;
    private Integer chiefOfficer;
    private Integer chiefEngineer;
    private Integer secondEngineer;
}
