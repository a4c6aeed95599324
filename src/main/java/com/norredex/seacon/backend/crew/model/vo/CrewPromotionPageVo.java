/*
 * Holds one row of a promotion list: crew member and vessel, rank before and after with names,
 * promotion date, separate ship-side and shore-side statuses, and Boolean flags for edit, approval
 * and submit.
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
public class CrewPromotionPageVo implements Serializable {

    private Long id;

    private Long vesselId;

    private String vesselName;

    private Long crewId;

    private String crewName;

    private String onBoardTime;

    private Long rankBefore;

    private String rankBeforeName;

    private Long rankAfter;

    private String rankAfterName;

    private LocalDate promotionDate;

    private String shipSideStatus;

    private String shoreSideStatus;

    private String statusName;

    private String moduleCode;

    private String approvalRole;

    private Boolean editFlag;

    private Boolean approvalFlag;

    private Boolean submitFlag;
}
