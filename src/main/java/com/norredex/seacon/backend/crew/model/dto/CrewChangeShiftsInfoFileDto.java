/*
 * Serializable Lombok bean holding one handover attachment's metadata: stored and original file
 * names, file type and the owning handover's id. It holds no file content.
 */
package com.norredex.seacon.backend.crew.model.dto;

import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * 换班交接单附件
 */

@Getter
@Setter
public class CrewChangeShiftsInfoFileDto implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;

    /**
     * Links the attachment to its handover record by id only.
     */
    private Long handoverId;

    private String fileName;

    private String fileType;

    private String fileOriginalName;

    private LocalDateTime createTime;

    private String createBy;

    private LocalDateTime updateTime;

    private String updateBy;

    private Integer isDeleted;
}
