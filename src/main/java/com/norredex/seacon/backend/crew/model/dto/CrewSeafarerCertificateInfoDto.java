/*
 * Holds one certificate owned by a seafarer as a mutable bean. Lombok generates a getter and
 * setter for each instance field, and every field is an object type that stays null until set. The
 * seafarerId and certificateId fields link the record to other data by id. The issueDate and
 * expireDate fields are date-only LocalDate values, while the audit times also keep the time of
 * day.
 */
package com.norredex.seacon.backend.crew.model.dto;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;

import lombok.Getter;
import lombok.Setter;

/**
 * 海员证件表 Data Transfer Object
 */
@Getter
@Setter
public class CrewSeafarerCertificateInfoDto implements Serializable {
    /**
     * Explicit serialization version, kept fixed so that editing the fields does not change it.
     * Changing it breaks the reading of previously serialized forms.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 主键ID
     */
    private Long id;

    /**
     * 海员ID
     */
    private Long seafarerId;

    /**
     * 证书ID
     */
    private Long certificateId;

    /**
     * 证书编号
     */
    private String certificateNum;

    /**
     * 证件级别
     */
    private Long certificateRank;

    /**
     * 签发日期
     */
    private LocalDate issueDate;

    /**
     * 到期时间
     */
    private LocalDate expireDate;

    /**
     * 签发地点
     */
    private String issueAddress;

    /**
     * 文件编号
     */
    private String fileNum;

    /**
     * 文件地址
     */
    private String fileAddress;

    /**
     * 备注
     */
    private String remark;

    /**
     * 状态
     */
    private String statusKey;

    /**
     * 是否显示
     */
    private Boolean displayFlag;

    /**
     * 创建时间
     */
    private LocalDateTime createTime;

    /**
     * 创建人
     */
    private String createBy;

    /**
     * 修改时间
     */
    private LocalDateTime updateTime;

    /**
     * 修改人
     */
    private String updateBy;

    /**
     * 逻辑删除标识
     */
    private Integer isDeleted;
}
