/*
 * Carries one seafarer's row in the IMO inquiry section of a monthly crew report. It holds
 * nationality and birth data, and the boarding date and port in two languages. It also holds the
 * passport and seaman's book numbers, issue places and expiry dates. The birthplace is kept both
 * as a city-table id and as a city name. Attached files come as a nested list of DTOs, each
 * carrying imoDetailId.
 */
package com.norredex.seacon.backend.crew.model.dto;

import lombok.Data;

import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;

/**
 * 船员月报-IMO_M&L事宜询问明细 Dto
 */
@Data
public class CrewMonthlyReportDetailImoDetailDto implements Serializable {

    /**
     * Explicit, so the class shape does not decide the serialization version.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /** 主键 */
    private Long id;

    /** 月报ID */
    private Long monthlyReportId;

    /** 船员id */
    private Long seafarerId;

    /** 职位ID */
    private Long rankId;

    /** 国籍 */
    private Long nationalId;

    /** 生日 */
    private LocalDate birthday;

    /** 出生地：关联城市表id */
    private Long brithplaceCityId;

    /** 出生地城市名称 */
    private String brithplaceCityName;

    /** on broad日期 */
    private LocalDate onBroadDate;

    /** 上船港口 */
    private String onBroadPort;

    /** on broad港口EN */
    private String onBroadPortEn;

    /** 护照号 */
    private String passportNo;

    /** 护照签发地点 */
    private String passportPlaceOfIssue;

    /** 护照到期日 */
    private LocalDate passportDateOfExpiry;

    /** 海员手册编号 */
    private String seamanBookNo;

    /** 海员手册签发地点 */
    private String seamanBookPlaceOfIssue;

    /** 海员手册到期日 */
    private LocalDate seamanBookDateOfExpiry;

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

    /** 附件列表 */
    private List<CrewMonthlyReportDetailImoDetailFileDto> crewMonthlyReportDetailImoDetailFileDtoList;
}
