/*
 * Carries one form-template row of an injury or illness record, linked by injuryId; @Data
 * generates accessors, equals, hashCode and toString over all fields.
 */
package com.norredex.seacon.backend.crew.model.dto;

import lombok.Data;

import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * 人员伤病明细（表单模板）Dto
 */
@Data
public class CrewInjuryIllnessDetailDto implements Serializable {

    /**
     * An explicit serialVersionUID keeps Java serialization from deriving one from the class
     * shape.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /** 主键 */
    private Long id;

    /** 伤病记录ID */
    private Long injuryId;

    /** 表单类型 */
    private String templateType;

    /** 模板UID */
    private String templateUid;

    /** 表单业务编码 */
    private String fileCode;

    /** 创建时间 */
    private LocalDateTime createTime;

    /** 创建人 */
    private String createBy;

    /** 更新时间 */
    private LocalDateTime updateTime;

    /** 更新人 */
    private String updateBy;

    /** 是否删除 */
    private Integer isDeleted;
}
