/*
 * Holds one cause entry for a near-miss record. basicId, causeId and subCauseId are Long
 * references, and remark and causeType add detail. Setters are plain rather than chained, and
 * equality includes the inherited fields.
 */
package com.norredex.seacon.backend.hsqe.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import java.io.Serial;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * IncidentNearMissCause row of table hsqe_incident_near_miss_cause.
 */
@TableName("hsqe_incident_near_miss_cause")
@Data
@EqualsAndHashCode(callSuper = true)
public class IncidentNearMissCauseEntity extends BaseAssignIDEntity {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long basicId;

    private Long causeId;

    private Long subCauseId;

    private String remark;

    private String causeType;
}
