/*
 * Serializable Lombok @Data row recording one cause of a deficiency: report and deficiency ids,
 * cause, sub-cause, cause type and remark, with creation audit fields.
 */
package com.norredex.seacon.backend.hsqe.model.vo;

import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDateTime;
import lombok.Data;

/**
 * InspectionNcDeficiencyCauseVo
 */
@Data
public class InspectionNcDeficiencyCauseVo implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long id;

    private String reportId;

    private Long deficiencyId;

    private String cause;

    private String subCause;

    private String remark;

    private String causeType;

    private LocalDateTime createTime;

    private Long createBy;
}
