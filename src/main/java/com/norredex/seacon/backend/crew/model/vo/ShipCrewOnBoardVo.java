package com.norredex.seacon.backend.crew.model.vo;

import lombok.Data;

import java.util.List;

/**
 * 船员上船信息Vo
 */
@Data
public class ShipCrewOnBoardVo {
    /**
     * Crew vessel id
     */
    private Long vesselId;
    /**
     * Vessel Name
     */
    private String vesselName;
    /**
     * Number of crew members
     */
    private Integer numberOfCrewMembers;

    /**
     * Ship crew information
     */
    private List<OnBoardInfoVo> onBoardInfoVoList;




}
