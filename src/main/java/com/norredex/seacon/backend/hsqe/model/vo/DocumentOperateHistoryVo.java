/*
 * Serializable Lombok @Data record of one operation on a document: the caller IP, an integer type
 * and creator and updater audit fields.
 */
package com.norredex.seacon.backend.hsqe.model.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDateTime;
import lombok.Data;

/**
 * View of a document operation log.
 */
@Data
public class DocumentOperateHistoryVo implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long id;
    private Long documentId;
    private String ip;
    private Integer type;
    private Long createBy;
    /**
     * The pattern keeps second precision, so fractions of a second are dropped from the JSON text.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private LocalDateTime createTime;
    private Long updateBy;
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private LocalDateTime updateTime;
}
