package com.norredex.seacon.backend.pms.vo;

import java.io.Serializable;
import lombok.Data;

/**
 * Both flags start as true until a caller sets them false.
 */
@Data
public class JobPlanOrderValidateVo implements Serializable {

    /**
     *  TRUE 表存在风险评估
     *  FALSE 表不存在风险评估
     */
    private Boolean riskAssessment = true;

    /**
     *  TRUE 表存在工作许可
     *  FALSE 表不存在工作许可
     */
    private Boolean workPermit = true;
}
