/*
 * A serializable view of a document folder, with a parent id, an ancestors string, level, type and
 * category codes, and audit fields.
 */
package com.norredex.seacon.backend.hsqe.model.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDateTime;
import lombok.Data;

/**
 * View of a document folder.
 */
@Data
public class DocumentFolderVo implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long id;
    private Long pid;
    private Long shipId;
    private String name;
    /**
     * ancestors is a plain String and level an Integer, and this class neither builds them nor
     * checks them against pid.
     */
    private String ancestors;
    private Integer type;
    private Integer level;
    private Integer category;
    private Integer isDeleted;
    private Long createBy;
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private LocalDateTime createTime;
    private Long updateBy;
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private LocalDateTime updateTime;
}
