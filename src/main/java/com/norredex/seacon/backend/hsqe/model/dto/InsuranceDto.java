/*
 * Carries one ship insurance record between layers and over JSON: ship, configuration link,
 * validity dates, file location, cover details and a list of attachment DTOs.
 */
package com.norredex.seacon.backend.hsqe.model.dto;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.time.LocalDateTime;
import java.util.List;

@Data
public class InsuranceDto {

    private Long id;

    private Long shipId;
    private String shipName;

    private Long insuranceConfigId;

    private String insuranceNo;

    private String status;

    private String authorityName;

    /**
     * Jackson reads and writes both dates as text in this second-precision pattern, using a fixed
     * GMT+8 zone.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private LocalDateTime issueDate;

    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private LocalDateTime expireDate;

    private String insuranceFileName;
    private String insuranceFilePath;
    private String insuranceFileUrl;

    private String assured;
    private String coAssured;
    private String association;
    private String durationCover;
    private String remark;

    // Multiple attachments
    private List<InsuranceAttachmentDto> attachments;

    private String operation;
}
