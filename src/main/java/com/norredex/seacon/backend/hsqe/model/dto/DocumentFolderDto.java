/*
 * Describes one document folder, with its parent id in pid, the owning shipId, Integer type, level
 * and category codes, and audit fields.
 */
package com.norredex.seacon.backend.hsqe.model.dto;

import com.fasterxml.jackson.annotation.JsonFormat;
import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDateTime;
import lombok.Data;

/**
 * Transfer object of a document folder.
 */
@Data
public class DocumentFolderDto implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long id;
    private Long pid;
    private Long shipId;
    private String name;
    /**
     * ancestors is held as a single String rather than as a list of ids.
     */
    private String ancestors;
    private Integer type;
    private Integer level;
    private Integer category;
    private Long createBy;
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private LocalDateTime createTime;
    private Long updateBy;
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private LocalDateTime updateTime;
}
