/*
 * Maps a crew_injury_illness_info row to a MyBatis-Plus entity with Lombok accessors. It records
 * the vessel, rank and crew member, the injury or illness date and type, the boarding date,
 * remarks, template code and UID, and an integer attachment column. It also holds master and chief
 * officer ids, and it extends BaseAssignIDEntity rather than BaseEntity.
 */
package com.norredex.seacon.backend.crew.model.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

import java.time.LocalDate;

/**
 * 伤病记录信息对象 crew_injury_illness_info
 */
@Getter
@Setter
@EqualsAndHashCode(callSuper = false)
@TableName("crew_injury_illness_info")
public class CrewInjuryIllnessInfo extends BaseAssignIDEntity {

    /**
     * The Lombok equals and hashCode compare only the fields declared below. injuriesDate and
     * upBroadDate are LocalDate values, so each holds a calendar day with no time or zone.
     */
    private static final long serialVersionUID = 1L;

    /** 船舶ID */
    @TableField("vessel_id")
    private Long vesselId;

    /** 职位ID */
    @TableField("rank_id")
    private Long rankId;

    /** 船员ID */
    @TableField("crew_id")
    private Long crewId;

    /** 状态标志位 */
    @TableField("status_flag")
    private String statusFlag;

    /** 受伤/患病日期 */
    @TableField("injuries_date")
    private LocalDate injuriesDate;

    /** 受伤/患病类型 */
    @TableField("injuries_type")
    private String injuriesType;

    /** 上船日期 */
    @TableField("up_broad_date")
    private LocalDate upBroadDate;

    /** 备注 */
    @TableField("remarks")
    private String remarks;

    /** 模板编号 */
    @TableField("template_code")
    private String templateCode;

    /** 模板UID */
    @TableField("template_uid")
    private String templateUid;

    /** 附件 */
    @TableField("attachment")
    private Integer attachment;

    /** Master ID */
    @TableField("master_id")
    private Long masterId;

    /** Chief Officer ID */
    @TableField("chief_officer_id")
    private Long chiefOfficerId;

}
