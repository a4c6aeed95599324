/*
 * One seafarer's line in the contact part of a monthly report, keyed by monthlyReportId and
 * seafarerId, carrying current address, mobile number and one emergency contact with relation,
 * name, phone and address. It also carries names and ranks in both languages plus rankSort, a
 * boxed Integer that is null when unset.
 */
package com.norredex.seacon.backend.crew.model.vo;

import lombok.Data;

import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * 船员月报-联系方式 Vo
 */
@Data
public class CrewMonthlyReportDetailContactMethodVo implements Serializable {

    /**
     * Fixed serialization version; a different value breaks reading copies written with 1L.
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

    /** 现居地址 */
    private String currentAddress;

    /** 移动电话 */
    private String mobilePhone;

    /** 关系 */
    private String relations;

    /** 紧急联系人名称 */
    private String emergencyContactName;

    /** 紧急联系人电话 */
    private String emergencyContactPhone;

    /** 紧急联系人地址 */
    private String emergencyContactAddress;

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
    private String seafarerName;

    /** 船员英文名 */
    private String seafarerNameEn;

    /** 职务名称 */
    private String rankName;

    /** 职务英文名称 */
    private String rankNameEn;

    /** 职务排序 */
    private Integer rankSort;
}
