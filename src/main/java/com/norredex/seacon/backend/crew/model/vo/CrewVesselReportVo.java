/*
 * Monthly vessel report view keyed by vesselId and a month String, with status, assessment and
 * instruction texts, audit fields, display names and tag. detail and relationList nest report rows
 * and attachments; both are null until assigned, and the edit and delete flags are boxed Booleans.
 */
package com.norredex.seacon.backend.crew.model.vo;

import lombok.Data;

import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.List;

/**
 * 船舶报表（船员部）Vo
 */
@Data
public class CrewVesselReportVo implements Serializable {

    /**
     * Fixed serialization version; changing it makes earlier serialized copies fail to load.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /** 船舶ID */
    private Long vesselId;

    /** 月份 */
    private String month;

    /** 状态 */
    private String status;

    /** 综合评估 */
    private String generalAssessment;

    /** 船员指导 */
    private String crewInstruction;

    /** 主键 */
    private Long id;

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

    /** 创建人 */
    private String creator;

    /** 船舶名称 */
    private String vesselName;

    /** 状态名称 */
    private String statusName;

    /** 状态标签 */
    private String tag;

    /** 是否可编辑 */
    private Boolean editFlag;

    /** 是否可删除 */
    private Boolean delFlag;

    /** 报表明细 */
    private List<CrewVesselReportDetailVo> detail;

    /** 附件 */
    private List<CrewVesselReportFileRelationVo> relationList;
}
