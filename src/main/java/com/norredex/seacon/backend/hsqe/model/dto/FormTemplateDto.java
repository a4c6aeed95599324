/*
 * Describes one form template: code, Chinese and English names, a category id, fileCode, file
 * suffix and version. It has no timestamp fields.
 */
package com.norredex.seacon.backend.hsqe.model.dto;

import java.io.Serial;
import java.io.Serializable;
import lombok.Data;

/**
 * Transfer object of a SMS form template.
 */
@Data
public class FormTemplateDto implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long id;
    private String code;
    private String nameCn;
    private String nameEn;
    private Long category;
    private String fileCode;
    private String suffix;
    private String version;
}
