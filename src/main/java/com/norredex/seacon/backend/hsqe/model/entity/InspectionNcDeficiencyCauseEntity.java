/*
 * Records one cause of an NC deficiency with the same columns as InspectionDeficiencyCauseEntity:
 * cause and sub-cause text plus their Long ids, a remark and a causeType. Setters return void, and
 * equality includes the inherited fields.
 */
package com.norredex.seacon.backend.hsqe.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import java.io.Serial;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * InspectionNcDeficiencyCause row of table hsqe_inspection_nc_deficiency_cause.
 */
@TableName("hsqe_inspection_nc_deficiency_cause")
@Data
@EqualsAndHashCode(callSuper = true)
public class InspectionNcDeficiencyCauseEntity extends BaseAssignIDEntity {

    @Serial
    private static final long serialVersionUID = 1L;

    private String reportId;

    private Long deficiencyId;

    private String cause;

    private String subCause;

    private String remark;

    private String causeType;

    private Long causeId;

    private Long subCauseId;
}
