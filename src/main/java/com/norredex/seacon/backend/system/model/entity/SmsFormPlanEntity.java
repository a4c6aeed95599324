package com.norredex.seacon.backend.system.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * SMS表单计划
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName("sys_sms_form_plan")
public class SmsFormPlanEntity extends BaseEntity {

    /** 模板ID */
    private Long templateId;

    /** SMS文件ID */
    private Long smsId;

    /** SMS类别 */
    private String smsCategory;

    /** 编码 */
    private String code;

    /** 中文名称 */
    private String nameCn;

    /** 英文名称 */
    private String nameEn;

    /** 版本 */
    private String version;

    /** 修订 */
    private String revision;

    /** 文件编码 */
    private String fileCode;

    /** 频率 */
    private Integer frequency;

    /** 子流程 */
    private String subFlow;

    /** 章节 */
    private Integer section;

    /** 业务类型 */
    private Integer busType;

    /** 发布ID */
    private Long publishId;
}
