/*
 * Carries one ship insurance record for JSON output through Jackson: ship names, insurance type
 * and name in Chinese and English, policy details, an attached file and timestamps. Lombok's @Data
 * generates the accessors, equals, hashCode and toString, so the class holds only fields.
 */
package com.norredex.seacon.backend.hsqe.model.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.time.LocalDateTime;

@Data
public class InsuranceHistoryVo {
    private Long id;
    private Long shipId;
    private String shipName;
    private String shipNameEn;
    private Long insuranceConfigId;
    private Long insuranceId;
    /**
     * 保险类型（中文）
     */
    private String insuranceCategory;
    /**
     * 保险类型（英文）
     */
    private String insuranceCategoryEn;
    private String insuranceNameEn;
    private String insuranceName;
    private String insuranceNo;
    private String authorityName;

    /**
     * Issue and expiry dates are written as a date only, so any time of day is left out of the
     * JSON.
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private LocalDateTime issueDate;
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private LocalDateTime expireDate;

    private String assured;
    private String coAssured;
    private String association;
    private String durationCover;
    private String remark;

    private String insuranceFileName;
    private String insuranceFilePath;
    private String insuranceFileUrl;

    /**
     * Create and update times keep the full time down to seconds.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private LocalDateTime createTime;
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private LocalDateTime updateTime;
}
