/*
 * Holds one personal-detail record attached to a monthly crew report: the report, seafarer, rank
 * and nationality ids, plus birthplace, boarding date and port, and passport and seaman's book
 * numbers, issue places and expiry dates. MyBatis-Plus maps the class to its table, and each field
 * to the column named in its @TableField. A Java field can be renamed only if its @TableField
 * value still names the existing column. The boarding port is stored twice, once in English.
 * Lombok equality again ignores inherited fields.
 */
package com.norredex.seacon.backend.crew.model.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

import java.io.Serial;
import java.time.LocalDate;

/**
 * 月报个人信息 详情实体类
 */
@Getter
@Setter
@EqualsAndHashCode
@TableName("crew_monthly_report_detail_imo_detail")
public class CrewMonthlyReportDetailImoDetail extends BaseAssignIDEntity {

    /**
     * As in the contact entity, this fixed version governs serialized compatibility; changing it
     * breaks reading instances serialized under the old value.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /** 月报id */
    @TableField("monthly_report_id")
    private Long monthlyReportId;

    /** 船员id */
    @TableField("seafarer_id")
    private Long seafarerId;

    /** 船员职位id */
    @TableField("rank_id")
    private Long rankId;

    /** 国籍（公民身份）id */
    @TableField("national_id")
    private Long nationalId;

    /** 生日 */
    @TableField("birthday")
    private LocalDate birthday;

    /** 出生地id */
    @TableField("brithplace_city_id")
    private Long brithplaceCityId;

    /** 出生地 */
    @TableField("brithplace_city_name")
    private String brithplaceCityName;

    /** 登船日期 */
    @TableField("on_broad_date")
    private LocalDate onBroadDate;

    /** 登船港口 */
    @TableField("on_broad_port")
    private String onBroadPort;

    /** 登船港口(英文) */
    @TableField("on_broad_port_en")
    private String onBroadPortEn;

    /** 护照号 */
    @TableField("passport_no")
    private String passportNo;

    /** 护照签发地 */
    @TableField("passport_place_of_issue")
    private String passportPlaceOfIssue;

    /** 护照到期时间 */
    @TableField("passport_date_of_expiry")
    private LocalDate passportDateOfExpiry;

    /** 海员证编码 */
    @TableField("seaman_book_no")
    private String seamanBookNo;

    /** 海员证签发地 */
    @TableField("seaman_book_place_of_issue")
    private String seamanBookPlaceOfIssue;

    /** 海员证到期时间 */
    @TableField("seaman_book_date_of_expiry")
    private LocalDate seamanBookDateOfExpiry;
}
