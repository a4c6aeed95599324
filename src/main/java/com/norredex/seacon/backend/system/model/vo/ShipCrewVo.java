package com.norredex.seacon.backend.system.model.vo;

public class ShipCrewVo {
    private Integer shipId;
    private Integer captain;
    private Integer chiefOfficer;
    private Integer chiefEngineer;
    private Integer secondEngineer;
}
