/*
 * Serializable Lombok @Data line of an inspection report: the recorded result and remark for one
 * item, the item text and type in two languages, links to config, deficiency and report, and audit
 * fields.
 */
package com.norredex.seacon.backend.hsqe.model.vo;

import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDateTime;
import lombok.Data;

/**
 * InspectionReportItemDetailVo
 */
@Data
public class InspectionReportItemDetailVo implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long id;

    private Integer serialNo;

    private String inspectionResult;

    private String remark;

    private Integer type;

    private String inspectionContentZh;

    private String inspectionContentEn;

    private String resultLevel;

    private String remarkFlag;

    private String inspectionType;

    private String inspectionTypeZh;

    private String inspectionTypeEn;

    /**
     * Id of an item configuration; several fields above share their names with
     * InspectionItemConfigVo.
     */
    private Long configId;

    private Long deficiencyId;

    private String reportId;

    private String inspectionProperty;

    private LocalDateTime createTime;

    private String createBy;

    private LocalDateTime updateTime;

    private String updateBy;

    private Integer genId;
}
