/*
 * Adds form name, code and URL fields to the job plan form entity; equality and hashing use only
 * these added fields, not inherited ones.
 */
package com.norredex.seacon.backend.pms.vo;

import com.norredex.seacon.backend.pms.entity.ProductJobPlanSMSFormEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 作业计划（电子）管理 VO
 *
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class ProductJobPlanSMSFormVo  extends ProductJobPlanSMSFormEntity {

    /**
     * 表单名称（中文）
     */
    private String formName;

    /**
     * 表单名称（英文）
     */
    private String formNameEn;

    /**
     * 表单代码
     */
    private String formCode;

    private String formUrl;
}
