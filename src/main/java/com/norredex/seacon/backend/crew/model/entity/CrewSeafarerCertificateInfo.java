/*
 * Maps one row of crew_seafarer_certificate_info through MyBatis-Plus, with each field bound to
 * the column named in its @TableField, and holds one certificate of the seafarer given by
 * seafarerId. Certificate kind, rank and flag state are kept as Long values, issue and expiry
 * dates as LocalDate, and status as a string key beside a Boolean display flag. Lombok supplies
 * the accessors. Equality ignores the superclass, so two instances with the same certificate
 * fields compare equal even if their inherited BaseEntity fields differ.
 */
package com.norredex.seacon.backend.crew.model.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseEntity;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

import java.time.LocalDate;

/**
 * <p>
 * 船员证书表
 * </p>
 *
 */
@TableName("crew_seafarer_certificate_info")
@Getter
@Setter
@EqualsAndHashCode(callSuper = false)
public class CrewSeafarerCertificateInfo extends BaseEntity {

    /**
     * Pinned at 1 so serialized instances still deserialize after recompiling; changing it makes
     * older serialized forms unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 船员id
     */
    @TableField(value = "seafarer_id")
    private Long seafarerId;

    /**
     * 证书种类
     */
    @TableField(value = "certificate_id")
    private Long certificateId;

    /**
     * 证书号
     */
    @TableField(value = "certificate_num")
    private String certificateNum;

    /**
     * 证书职务
     */
    @TableField(value = "certificate_rank")
    private Long certificateRank;

    /**
     * 对应船旗国
     */
    @TableField(value = "certificate_flag_state")
    private Long certificateFlagState;

    /**
     * 签发日期
     */
    @TableField(value = "issue_date")
    private LocalDate issueDate;

    /**
     * 失效日期
     */
    @TableField(value = "expire_date")
    private LocalDate expireDate;

    /**
     * 签发地点
     */
    @TableField(value = "issue_address")
    private String issueAddress;

    /**
     * 文件编号
     */
    @TableField(value = "file_num")
    private String fileNum;

    /**
     * 文件地点
     */
    @TableField(value = "file_address")
    private String fileAddress;

    /**
     * 备注
     */
    @TableField(value = "remark")
    private String remark;

    /**
     * 状态key
     */
    @TableField(value = "status_key")
    private String statusKey;

    /**
     * 显示标识
     */
    @TableField(value = "display_flag")
    private Boolean displayFlag;

}
