/*
 * Carries a whole monthly crew report for one vessel. It holds header fields such as the
 * year-month string and status, the template and module codes, one IMO inquiry object, and three
 * lists of seafarer rows. Those lists hold the IMO details, the contacts and the certificates.
 * Each child DTO has its own monthlyReportId field for linking back to this report's id.
 */
package com.norredex.seacon.backend.crew.model.dto;

import lombok.Data;

import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;

/**
 * 船员月报 Dto
 */
@Data
public class CrewMonthlyReportInfoDto implements Serializable {

    /**
     * Explicit, so serialization does not compute a version from the fields.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /** 主键 */
    private Long id;

    /** 船舶ID */
    private Long vesselId;

    /** 年月字段，例：2025-06 */
    private String yearMonthStr;

    /** 创建人 */
    private String creator;

    /** 创建日期 */
    private LocalDate creationDate;

    /** 归纳来源id */
    private String summaryFromId;

    /** 状态 */
    private String statusKey;

    /** 培训场景 */
    private String scene;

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

    /** 模板编码 */
    private String templateCode;

    /** 模板UID */
    private String templateUid;

    /** 模块代码 */
    private String moduleCode;

    /** IMO_M&L事宜询问 */
    private CrewMonthlyReportDetailImoInfoDto crewMonthlyReportDetailImoInfoDto;

    /** IMO_M&L事宜询问明细 */
    private List<CrewMonthlyReportDetailImoDetailDto> crewMonthlyReportDetailImoDetailDtoList;

    /** 联系方式 */
    private List<CrewMonthlyReportDetailContactMethodDto> crewMonthlyReportDetailContactMethodDtoList;

    /** 证书信息 */
    private List<CrewMonthlyReportDetailCertificatesDto> crewMonthlyReportDetailCertificatesDtoList;
}
