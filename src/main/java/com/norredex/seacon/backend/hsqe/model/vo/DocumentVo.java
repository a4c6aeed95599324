/*
 * Serializable Lombok @Data view of a controlled document: folder and department links, names,
 * file reference, numeric version and revision, status, dates, and the source, communicateStatus
 * and isOperate flags.
 */
package com.norredex.seacon.backend.hsqe.model.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.Date;
import lombok.Data;

/**
 * View of a controlled document.
 */
@Data
public class DocumentVo implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long id;
    private Long folderId;
    private Long deptId;
    private String chineseName;
    private String englishName;
    private String fileNo;
    private String fileName;
    private String fileUrl;
    private Integer version;
    private Integer rev;
    private Integer status;
    private Integer isDeleted;
    /**
     * effectiveDate is a java.util.Date, which is an instant, so the GMT+8 zone changes the
     * printed day: an instant at 17:00 UTC is written as the next day's date.
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date effectiveDate;
    private Long createBy;
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private LocalDateTime createTime;
    private Long updateBy;
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private LocalDateTime updateTime;
    private Integer source;
    private Integer communicateStatus;
    private String ownerRole;
    private String docId;
    private Boolean isOperate;
}
