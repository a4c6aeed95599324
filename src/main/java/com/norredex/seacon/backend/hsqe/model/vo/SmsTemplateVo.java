/*
 * Serializable Lombok @Data view of an SMS template: code, names, numeric category with its
 * display names, file code, suffix, version and timestamps.
 */
package com.norredex.seacon.backend.hsqe.model.vo;

import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDateTime;
import lombok.Data;

/**
 * SmsTemplateVo
 */
@Data
public class SmsTemplateVo implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long id;

    private String code;

    private String nameCn;

    private String nameEn;

    private Long category;

    private String categoryName;

    private String categoryNameEn;

    private String fileCode;

    private String suffix;

    private String version;

    private LocalDateTime createTime;

    private LocalDateTime updateTime;
}
