/*
 * Describes one inspection cause with bilingual names, a level, a type, a parentId reference and a
 * sort value.
 */
package com.norredex.seacon.backend.hsqe.model.dto;

import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDateTime;
import lombok.Data;

/**
 * InspectionCauseConfigDto
 */
@Data
public class InspectionCauseConfigDto implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long id;

    private String name;

    private String nameEn;

    private Integer causeLevel;

    private String causeType;

    private Long parentId;

    private Integer sort;

    private String createBy;

    private LocalDateTime createTime;

    private String updateBy;

    private LocalDateTime updateTime;

    private Integer isDeleted;
}
