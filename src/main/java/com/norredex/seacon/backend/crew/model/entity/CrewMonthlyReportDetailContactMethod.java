/*
 * Holds one contact record attached to a monthly crew report, keyed by report, seafarer and rank
 * ids and carrying address, phone and emergency-contact text. MyBatis-Plus maps the class to its
 * table, and each field to the column named in its @TableField. Lombok's @EqualsAndHashCode does
 * not call the superclass by default, so equality compares only the fields declared here and
 * ignores inherited ones.
 */
package com.norredex.seacon.backend.crew.model.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

import java.io.Serial;

/**
 * 月报联系信息 详情实体类
 */
@Getter
@Setter
@EqualsAndHashCode
@TableName("crew_monthly_report_detail_contact_method")
public class CrewMonthlyReportDetailContactMethod extends BaseAssignIDEntity {

    /**
     * A fixed serialization version keeps earlier serialized instances readable after compatible
     * field changes; altering it makes them fail to deserialize.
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

    /** 当前住所 */
    @TableField("current_address")
    private String currentAddress;

    /** 移动电话 */
    @TableField("mobile_phone")
    private String mobilePhone;

    /** 关系 */
    @TableField("relations")
    private String relations;

    /** 紧急联系人名称 */
    @TableField("emergency_contact_name")
    private String emergencyContactName;

    /** 紧急联系人电话 */
    @TableField("emergency_contact_phone")
    private String emergencyContactPhone;

    /** 紧急联系人地址 */
    @TableField("emergency_contact_address")
    private String emergencyContactAddress;
}
