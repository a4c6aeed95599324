/*
 * Filter values for risk-assessment project searches by type, department type, project number,
 * work type, and English or Chinese operation name.
 */
package com.norredex.seacon.backend.hsqe.model.query;

import com.norredex.common.core.base.BaseQueryParams;
import lombok.Data;

@Data
public class RiskAssessmentProjectQuery extends BaseQueryParams {


    private Integer type;

    private Integer deptType;

    private String projectNo;

    private Integer workType;

    private String operationEnglish;

    private String operationChinese;
}
