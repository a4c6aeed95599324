/*
 * Holds one configurable cause entry with two names, an Integer causeLevel, a causeType string, a
 * Long parentId and an Integer sort. The deficiency and near-miss cause entities carry causeId and
 * subCauseId values of the same Long type.
 */
package com.norredex.seacon.backend.hsqe.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import java.io.Serial;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * InspectionCauseConfig row of table hsqe_inspection_cause_config.
 */
@TableName("hsqe_inspection_cause_config")
@Data
@EqualsAndHashCode(callSuper = true)
public class InspectionCauseConfigEntity extends BaseAssignIDEntity {

    @Serial
    private static final long serialVersionUID = 1L;

    private String name;

    private String nameEn;

    private Integer causeLevel;

    private String causeType;

    private Long parentId;

    private Integer sort;
}
