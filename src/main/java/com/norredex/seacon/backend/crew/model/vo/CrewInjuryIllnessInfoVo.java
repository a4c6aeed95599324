/*
 * View of one injury or illness record: vessel, rank and crew IDs, the dates, type, template
 * references, assigned people and audit fields, plus display names for crew, rank and vessel in
 * both languages. attachment is a boxed Integer rather than a list of files. The approve, edit and
 * submit flags are boxed Booleans and stay null when unset.
 */
package com.norredex.seacon.backend.crew.model.vo;

import lombok.Data;

import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;

/**
 * 人员伤病 Vo
 */
@Data
public class CrewInjuryIllnessInfoVo implements Serializable {

    /**
     * Fixed serialization version; change it only to reject earlier serialized copies.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /** 主键 */
    private Long id;

    /** 船舶ID */
    private Long vesselId;

    /** 职位ID */
    private Long rankId;

    /** 船员id */
    private Long crewId;

    /** 状态标识符 */
    private String statusFlag;

    /** 受伤/患病日期 */
    private LocalDate injuriesDate;

    /** 受伤类型 */
    private String injuriesType;

    /** 下船日期 */
    private LocalDate upBroadDate;

    /** 备注 */
    private String remarks;

    /** 模板编码 */
    private String templateCode;

    /** 模板UID */
    private String templateUid;

    /** 附件 */
    private Integer attachment;

    /** 担任（船长） */
    private Long masterId;

    /**
     * Boxed Long holding an ID, like masterId above; it is null until set, and Lombok names its
     * accessors getChiefOfficerId and setChiefOfficerId.
     */
    private Long chiefOfficerId;

    /** 创建时间 */
    private LocalDateTime createTime;

    /** 创建人 */
    private String createBy;

    /** 更新时间 */
    private LocalDateTime updateTime;

    /** 更新人 */
    private String updateBy;

    /** 是否删除 */
    private Integer isDeleted;

    /** 船员姓名 */
    private String crewName;

    /** 船员英文名 */
    private String crewNameEn;

    /** 职务名称 */
    private String rankName;

    /** 职务英文名称 */
    private String rankNameEn;

    /** 船舶名称 */
    private String vesselName;

    /** 船舶英文名称 */
    private String vesselNameEn;

    /** 是否可审批 */
    private Boolean approveFlag;

    /** 是否可编辑 */
    private Boolean editFlag;

    /** 是否可提交 */
    private Boolean submitFlag;
}
