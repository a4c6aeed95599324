/*
 * Holds one insurance record for a ship as a row of the hsqe_insurance table, linked to a ship and
 * an insurance configuration by id. Lombok generates the accessors, and Jackson reads and writes
 * both validity dates as "yyyy-MM-dd HH:mm:ss" in GMT+8.
 */
package com.norredex.seacon.backend.hsqe.model.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.norredex.common.core.base.BaseAssignIDEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.time.LocalDateTime;

/**
 * Equality and hash code use only the fields declared here, not the ones inherited from
 * BaseAssignIDEntity. validityDays is marked as not existing in the table, so MyBatis-Plus leaves
 * it out of SQL and it holds a value only when code sets it.
 */
@TableName("hsqe_insurance")
@Data
@EqualsAndHashCode(callSuper = false)
public class InsuranceEntity extends BaseAssignIDEntity {

    /**
     * 船舶Id
     */
    private Long shipId;

    /**
     * 保险配置id
     */
    private Long insuranceConfigId;

    /**
     * 保险编号
     */
    private String insuranceNo;

    /**
     * 保险状态
     */
    private String status;

    /**
     * 主管部门
     */
    private String authorityName;

    /**
     * 有效期起
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private LocalDateTime issueDate;

    /**
     * 有效期止
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private LocalDateTime expireDate;

    /**
     * 证书文件名称
     */
    private String insuranceFileName;

    /**
     * 证书文件地址
     */
    private String insuranceFilePath;

    /**
     * 证书文件URL地址
     */
    private String insuranceFileUrl;

    /**
     * 被保险人
     */
    private String assured;

    /**
     * 共同被保险人
     */
    private String coAssured;

    /**
     * 入会
     */
    private String association;

    /**
     * 时间范围
     */
    private String durationCover;

    /**
     * 备注
     */
    private String remark;

    /**
     * 证书有效期，单位天（非数据库字段）
     */
    @TableField(exist = false)
    private Long validityDays;
}
