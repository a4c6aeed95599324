/*
 * Holds one attachment record as Serializable mutable state, with Lombok getters and setters and
 * no checks on any field.
 */
package com.norredex.seacon.backend.crew.model.dto;

import java.io.Serializable;
import java.time.LocalDateTime;

import lombok.Getter;
import lombok.Setter;

/**
 * 船员考评关联附件实体类
 */
@Getter
@Setter
public class CrewEvaluateInfoFileDto implements Serializable {

    /**
     * 签名ID
     */
    private static final long serialVersionUID = 1L;
    private Long id;
    /**
     * A bare Long id; nothing here keeps it consistent with any evaluation object.
     */
    private Long evaluateId;
    private String fileName;
    private String fileType;
    private String fileOriginalName;
    private LocalDateTime createTime;
    private String createBy;
    private LocalDateTime updateTime;
    private String updateBy;
    private Integer isDeleted;

}
