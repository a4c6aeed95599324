package com.norredex.seacon.backend.hsqe.model.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.norredex.seacon.backend.hsqe.model.dto.InsuranceAttachmentDto;
import lombok.Data;

import java.time.LocalDateTime;
import java.util.List;

/**
 * <p>
 * 保险视图对象
 * </p>
 *
 */
@Data
public class InsuranceVo {

    /**
     * 主键ID
     */
    private Long id;

    /**
     * 所属船只名称（中文）
     */
    private String shipName;

    /**
     * 所属船只名称（英文）
     */
    private String shipNameEn;

    /**
     * 保险种类（中文）
     */
    private String insuranceCategory;

    /**
     * 保险种类（英文）
     */
    private String insuranceCategoryEn;

    /**
     * 保险名称（英文）
     */
    private String insuranceNameEn;

    /**
     * 保险名称（中文）
     */
    private String insuranceName;

    /**
     * 机构名称
     */
    private String authorityName;

    /**
     * 签发日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private LocalDateTime issueDate;

    /**
     * 到期时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private LocalDateTime expireDate;

    /**
     * 有效天数
     */
    private Long validityDays;

    /**
     * 状态
     */
    private String status;

    /**
     * 状态名称（中文）
     */
    private String statusName;

    /**
     * 状态名称（英文）
     */
    private String statusNameEn;

    /**
     * 配置表ID
     */
    private Long insuranceConfigId;

    /**
     * 船只ID
     */
    private Long shipId;

    /**
     * 保险编号
     */
    private String insuranceNo;

    /**
     * 被保险人
     */
    private String assured;

    /**
     * 共保人
     */
    private String coAssured;

    /**
     * 协会
     */
    private String association;

    /**
     * 承保周期
     */
    private String durationCover;

    /**
     * 备注
     */
    private String remark;

    /**
     * 保险文件名称
     */
    private String insuranceFileName;

    /**
     * 保险文件路径
     */
    private String insuranceFilePath;

    /**
     * 保险文件URL
     */
    private String insuranceFileUrl;

    /**
     * 关联附件列表
     */
    private List<InsuranceAttachmentDto> attachments;

    /**
     * 创建时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private LocalDateTime createTime;

    /**
     * 创建人ID
     */
    private Long createBy;

    /**
     * 更新时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private LocalDateTime updateTime;

    /**
     * 更新人ID
     */
    private Long updateBy;

}
