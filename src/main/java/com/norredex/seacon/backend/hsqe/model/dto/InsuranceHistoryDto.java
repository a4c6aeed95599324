/*
 * Holds an insurance history entry with the same ship, date, file and cover fields as the
 * insurance DTO, plus the id of the insurance record it stems from and history attachment DTOs.
 */
package com.norredex.seacon.backend.hsqe.model.dto;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.time.LocalDateTime;
import java.util.List;

@Data
public class InsuranceHistoryDto {

    private Long id;

    private Long shipId;
    private String shipName;

    private Long insuranceConfigId;

    private Long insuranceId; // original insurance id

    private String insuranceNo;

    private String status;

    private String authorityName;

    /**
     * Both dates use the same pattern and GMT+8 zone as the insurance DTO, so they serialise
     * alike.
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

    private List<InsuranceAttachmentHistoryDto> attachments;
}
