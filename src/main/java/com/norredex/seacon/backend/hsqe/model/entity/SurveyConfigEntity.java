/*
 * Maps one row of table hsqe_survey_config, with its type and name in both English and Chinese;
 * equals and hashCode include the inherited BaseAssignIDEntity fields.
 */
package com.norredex.seacon.backend.hsqe.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import java.io.Serial;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * SurveyConfig row of table hsqe_survey_config.
 */
@TableName("hsqe_survey_config")
@Data
@EqualsAndHashCode(callSuper = true)
public class SurveyConfigEntity extends BaseAssignIDEntity {

    @Serial
    private static final long serialVersionUID = 1L;

    private Integer vesselType;

    private String no;

    private String englishType;

    private String chineseType;

    /**
     * active and status are separate Integer columns, and this class gives no meaning to their
     * values.
     */
    private Integer active;

    private String remark;

    private String fillingExplanation;

    private String englishName;

    private String chineseName;

    private Integer status;
}
