/*
 * Holds one crew promotion record, with its vessel, crew member, ranks before and after, date,
 * statuses and experience and file lists; Lombok generates accessors, equals, hashCode and
 * toString, and each setter returns the object so calls can be chained.
 */
package com.norredex.seacon.backend.crew.model.vo;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 船員晉升 Vo
 */
@Data
@Accessors(chain = true)
public class CrewPromotionVo implements Serializable {

    private Long id;
    private Long vesselId;
    private String vesselName;
    private Long crewId;
    private String crewName;
    private String onBoardTime;
    /**
     * Each rank id has its own name field, and they are set separately, so nothing here keeps them
     * in step.
     */
    private Long rankBefore;
    private String rankBeforeName;
    private Long rankAfter;
    private String rankAfterName;
    private LocalDate promotionDate;
    private String remark;
    private String shipSideStatus;
    private String shoreSideStatus;
    private String moduleCode;
    private String approvalRole;
    private List<CrewPromotionExperienceVo> experienceList;
    private List<CrewPromotionFileListVo> fileList;
    /**
     * Boolean wrappers, so each flag may also be null.
     */
    private Boolean approvalFlag;
    private Boolean editFlag;
    private Boolean submitFlag;

}
