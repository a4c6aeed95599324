/*
 * Records one cause assigned to an inspection deficiency. It keeps the cause and sub-cause texts
 * next to their Long ids, with a remark and a causeType. reportId is text and deficiencyId is a
 * Long. Setters are not chained.
 */
package com.norredex.seacon.backend.hsqe.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import java.io.Serial;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * InspectionDeficiencyCause row of table hsqe_inspection_deficiency_cause.
 */
@TableName("hsqe_inspection_deficiency_cause")
@Data
@EqualsAndHashCode(callSuper = true)
public class InspectionDeficiencyCauseEntity extends BaseAssignIDEntity {

    @Serial
    private static final long serialVersionUID = 1L;

    private String reportId;

    private Long deficiencyId;

    private String cause;

    private String subCause;

    private Long causeId;

    private Long subCauseId;

    private String remark;

    private String causeType;
}
