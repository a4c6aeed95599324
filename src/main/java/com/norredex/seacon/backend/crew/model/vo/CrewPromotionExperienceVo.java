/*
 * Holds one vessel service record linked to a promotion by promotionId, with vessel, rank, vessel
 * type and trade area each as an id or code plus a display name, and sign-on and sign-off dates.
 */
package com.norredex.seacon.backend.crew.model.vo;

import java.io.Serializable;
import java.time.LocalDate;

import lombok.Data;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

@Data
@Setter
@Accessors(chain = true)
@ToString
public class CrewPromotionExperienceVo implements Serializable {

    private Long id;

    private Long promotionId;

    private Long vesselId;

    private String vesselName;

    private String vesselNameEn;

    private Long rankId;

    private String rankName;

    private String vesselType;

    private String vesselTypeName;

    private String tradeArea;

    private String tradeAreaName;

    private LocalDate signOnDate;

    private LocalDate signOffDate;

    private String onBoardTime;
}
