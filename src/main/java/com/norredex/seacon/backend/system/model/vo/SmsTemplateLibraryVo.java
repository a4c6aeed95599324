/*
 * Carries one SMS template library record as a plain serializable value object, with Lombok @Data
 * supplying getters, setters, equals, hashCode and toString; the applicable role codes and their
 * names travel as plain strings.
 */
package com.norredex.seacon.backend.system.model.vo;

import lombok.Data;

import java.io.Serial;
import java.io.Serializable;

/**
 * SMS模板库
 */
@Data
public class SmsTemplateLibraryVo implements Serializable {

    /**
     * Fixed serial version for Java serialization; changing it makes data serialized under the old
     * value fail to deserialize with InvalidClassException.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /** ID */
    private Long id;

    /** SMS文件ID */
    private Long smsId;

    /** 章节 */
    private Integer section;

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

    /** 频率 */
    private Integer frequency;

    /** 子流程 */
    private String subFlow;

    /** 业务类型 */
    private Integer busType;

    /** 文件编码 */
    private String fileCode;

    /** 创建人 */
    private String createBy;

    /** 更新人 */
    private String updateBy;

    /** 状态 */
    private Integer status;

    /** 适用角色编码 */
    private String applicants;

    /** 适用角色名称 */
    private String applicantNames;
}
