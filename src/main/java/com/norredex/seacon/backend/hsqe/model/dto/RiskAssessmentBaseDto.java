/*
 * Serializable Lombok data class for a risk assessment base entry that also carries pageNum and
 * pageSize, so one object holds paging values next to record fields.
 */
package com.norredex.seacon.backend.hsqe.model.dto;

import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDateTime;
import lombok.Data;

/**
 * RiskAssessmentBaseDto
 */
@Data
public class RiskAssessmentBaseDto implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long id;

    private Long projectId;

    private Integer status;

    private Integer pageNum;

    private Integer pageSize;

    /**
     * dept is an Integer, while projectId is a Long.
     */
    private Integer dept;

    private String vesselType;

    private String operation;

    private String projectNo;

    private String operationEnglish;

    private String operationChinese;

    private String remark;

    /**
     * createBy and updateBy are Strings in this class.
     */
    private String createBy;

    private LocalDateTime createTime;

    private String updateBy;

    private Integer isDeleted;

    private LocalDateTime updateTime;
}
