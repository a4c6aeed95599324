/*
 * Carries an SMS form template row: code, names in two languages, a Long category, and fileCode,
 * suffix and version as text. It extends BaseEntity, and Lombok gives chained setters plus
 * equality that also covers the inherited fields.
 */
package com.norredex.seacon.backend.hsqe.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseEntity;
import java.io.Serial;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * Row of the sms_form_template table (SMS form template).
 */
@TableName("sms_form_template")
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
public class FormTemplateEntity extends BaseEntity {

    @Serial
    private static final long serialVersionUID = 1L;

    private String code;
    private String nameCn;
    private String nameEn;
    private Long category;
    private String fileCode;
    private String suffix;
    private String version;
}
