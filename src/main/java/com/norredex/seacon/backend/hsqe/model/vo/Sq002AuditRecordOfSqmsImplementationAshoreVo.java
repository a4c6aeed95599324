/*
 * Serializable Lombok @Data view of a shore audit record: report number, auditee, audit date,
 * contents, familiarization and implementation results, deficiencies raised, overall evaluation,
 * department head and status, all held as text.
 */
package com.norredex.seacon.backend.hsqe.model.vo;

import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDateTime;
import lombok.Data;

/**
 * Sq002AuditRecordOfSqmsImplementationAshoreVo
 */
@Data
public class Sq002AuditRecordOfSqmsImplementationAshoreVo implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long id;

    private String reportNo;

    private String auditee;

    /**
     * The audit date is a String, so no date parsing or formatting applies to it.
     */
    private String dateOfAudit;

    private String contentsOfAudit;

    private String resultOfFamiliarization;

    private String resultOfSqmsImplementation;

    private String deficienciesRaised;

    private String overallEvaluation;

    private String departmentHead;

    private String status;

    private String createBy;

    private LocalDateTime createTime;

    private String updateBy;

    private LocalDateTime updateTime;

    private Integer isDeleted;
}
