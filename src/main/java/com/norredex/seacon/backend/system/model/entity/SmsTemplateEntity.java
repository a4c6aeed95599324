package com.norredex.seacon.backend.system.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * SMS模板库
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName("sys_sms_template")
public class SmsTemplateEntity extends BaseEntity {

    /** SMS文件ID */
    private Long smsId;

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

    /** 章节 */
    private Integer section;

    /** 业务类型 */
    private Integer busType;

    /** 文件编码 */
    private String fileCode;

    /** 提交标记 */
    private Integer submitFlag;

    /** 状态 */
    private Integer status;
}
