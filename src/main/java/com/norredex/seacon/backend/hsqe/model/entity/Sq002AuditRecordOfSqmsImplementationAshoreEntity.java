/*
 * Maps one row of table hsqe_sq002_audit_record_of_sqms_implementation_ashore, where every column
 * of its own is a String; equals and hashCode include the inherited BaseAssignIDEntity fields.
 */
package com.norredex.seacon.backend.hsqe.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import java.io.Serial;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Sq002AuditRecordOfSqmsImplementationAshore row of table hsqe_sq002_audit_record_of_sqms_implementation_ashore.
 */
@TableName("hsqe_sq002_audit_record_of_sqms_implementation_ashore")
@Data
@EqualsAndHashCode(callSuper = true)
public class Sq002AuditRecordOfSqmsImplementationAshoreEntity extends BaseAssignIDEntity {

    @Serial
    private static final long serialVersionUID = 1L;

    private String reportNo;

    private String auditee;

    /**
     * The audit date is held as a String rather than a date type, so this class neither checks nor
     * converts its format.
     */
    private String dateOfAudit;

    private String contentsOfAudit;

    private String resultOfFamiliarization;

    private String resultOfSqmsImplementation;

    private String deficienciesRaised;

    private String overallEvaluation;

    private String departmentHead;

    private String status;
}
