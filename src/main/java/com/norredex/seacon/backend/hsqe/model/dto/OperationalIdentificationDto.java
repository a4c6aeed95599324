/*
 * Serializable Lombok data class for one identification application: number, year, department,
 * reasons, opinions, status, approver, document id and template URL.
 */
package com.norredex.seacon.backend.hsqe.model.dto;

import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDateTime;
import lombok.Data;

/**
 * OperationalIdentificationDto
 */
@Data
public class OperationalIdentificationDto implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long id;

    private String applicationNo;

    private Integer year;

    private String deptName;

    private String identificationProject;

    private String identificationBasic;

    private String identificationReason;

    private String opinionDept;

    private String opinionDpa;

    private Integer status;

    /**
     * An Integer, while approver and docId are Long; take care when copying values between them.
     */
    private Integer createBy;

    private LocalDateTime createTime;

    private Long docId;

    private Long approver;

    private Integer isDeleted;

    private String templateUrl;
}
