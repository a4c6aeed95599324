/*
 * Maps one row of table pms_product_job_plan_sms_form, linking a product, model and job code to a
 * form code and whether it is mandatory.
 */
package com.norredex.seacon.backend.pms.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString for all five fields.
 */
@Data
@TableName("pms_product_job_plan_sms_form")
public class ProductJobPlanSMSFormEntity {

    /**
     * 产品代码
     */
    private String productCode;

    /**
     * 型号代码
     */
    private String model;

    /**
     * 作业工单代码
     */
    private String jobCode;

    /**
     * 表单代码
     */
    private String smsCode;

    /**
     * 是否必填
     */
    private Integer mandatory;
}
