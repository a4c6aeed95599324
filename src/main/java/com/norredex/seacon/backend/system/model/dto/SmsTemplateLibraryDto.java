/*
 * Describes one form template with its identifiers, Chinese and English names, version and
 * revision, linked applicant ids, frequency, section, business type and submission flag; it is
 * serializable, and Lombok supplies the accessors.
 */
package com.norredex.seacon.backend.system.model.dto;

import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.List;

/**
 * With chain = true, each generated setter returns this, so a caller can write new
 * SmsTemplateLibraryDto().setCode(c).setVersion(v).
 */
@Data
@Accessors(chain = true)
public class SmsTemplateLibraryDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    /**
     * 体系id
     */
    private Long smsId;
    /**
     * 表单code
     */
    private String code;
    /**
     * 表单中文名
     */
    private String nameCn;
    /**
     * 表单英文名
     */
    private String nameEn;
    /**
     * 表单版本
     */
    private String version;
    /**
     * 表单修订
     */
    private String revision;
    /**
     * 关联的申请单id
     */
    private List<String> applicantList;
    /**
     * 频率
     */
    private Integer frequency;
    /**
     * 子流程名称
     */
    private String subFlow;
    /**
     * 章节
     */
    private Integer section;
    /**
     * 总计划、安保、维修、远洋  工单的标志
     */
    private Integer busType;
    /**
     * 原始表单编号
     */
    private String fileCode;
    /**
     * 是否需要提交
     * 0否1是
     */
    private Integer submitFlag;
}
