/*
 * SMS form plan record. It links a template id, an SMS file id and a publish id. It also carries
 * category, code, Chinese and English names, version, revision, file code, an Integer frequency, a
 * sub-flow, a section number and a business type. Unlike most forms here, its `id` is an Integer
 * rather than a Long.
 */
package com.norredex.seacon.backend.system.model.dto;

import lombok.Data;

import java.io.Serial;
import java.io.Serializable;

/**
 * SMS表单计划
 */
@Data
public class SmsFormPlanDto implements Serializable {

    /**
     * The serial version is fixed at 1, so field changes do not alter it.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /** ID */
    private Integer id;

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
