package com.norredex.seacon.backend.system.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * SMS模板适用角色
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName("sys_sms_template_applicant")
public class SmsTemplateApplicantEntity extends BaseEntity {

    /** 模板ID */
    private Long templateId;

    /** 修订 */
    private String revision;

    /** 角色编码 */
    private String roleCode;
}
