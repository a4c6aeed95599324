/*
 * Serializable Lombok @Data view of a form template: code, names in two languages, numeric
 * category, file code, suffix, version text and formatted timestamps.
 */
package com.norredex.seacon.backend.hsqe.model.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDateTime;
import lombok.Data;

/**
 * View of a SMS form template.
 */
@Data
public class FormTemplateVo implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long id;
    private String code;
    private String nameCn;
    private String nameEn;
    /**
     * The category is a bare numeric id here; SmsTemplateVo pairs the same Long field with
     * categoryName and categoryNameEn.
     */
    private Long category;
    private String fileCode;
    private String suffix;
    private String version;
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private LocalDateTime createTime;
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private LocalDateTime updateTime;
}
