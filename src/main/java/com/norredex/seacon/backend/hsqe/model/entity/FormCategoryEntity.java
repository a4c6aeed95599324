/*
 * Maps a form category row of sms_form_catalogue, extending BaseEntity. The Long parentId and the
 * Integer sort sit beside the Chinese and English names, and both are wrapper types, so null is
 * possible. Setters chain.
 */
package com.norredex.seacon.backend.hsqe.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseEntity;
import java.io.Serial;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * Row of the sms_form_catalogue table (SMS form category).
 */
@TableName("sms_form_catalogue")
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
public class FormCategoryEntity extends BaseEntity {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long parentId;
    private String nameCn;
    private String nameEn;
    private Integer sort;
}
