/*
 * Serializable Lombok @Data view of an identification application: number, year, department,
 * project, basis, reason, department and DPA opinions, status, document and approver ids, template
 * URL and an approval flag.
 */
package com.norredex.seacon.backend.hsqe.model.vo;

import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDateTime;
import lombok.Data;

/**
 * OperationalIdentificationVo
 */
@Data
public class OperationalIdentificationVo implements Serializable {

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

    private Integer createBy;

    private LocalDateTime createTime;

    private Long docId;

    private Long approver;

    private Integer isDeleted;

    private String templateUrl;

    /**
     * A Boolean wrapper, so it has three states: null when unset, true or false.
     */
    private Boolean approvalStatus;
}
