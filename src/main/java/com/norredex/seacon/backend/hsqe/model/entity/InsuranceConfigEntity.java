/*
 * Defines one insurance kind by a name, an English name, a category and an English category.
 * InsuranceHistoryEntity has a Long insuranceConfigId of the same type. Setters are plain, and
 * equality includes the inherited fields.
 */
package com.norredex.seacon.backend.hsqe.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import java.io.Serial;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * InsuranceConfig row of table hsqe_insurance_config.
 */
@TableName("hsqe_insurance_config")
@Data
@EqualsAndHashCode(callSuper = true)
public class InsuranceConfigEntity extends BaseAssignIDEntity {

    @Serial
    private static final long serialVersionUID = 1L;

    private String insuranceName;

    private String insuranceNameEn;

    private String insuranceCategory;

    private String insuranceCategoryEn;
}
