/*
 * Carries one controlled document: folder and department links, bilingual names, file number and
 * location, version and rev, status, source, communicateStatus and audit fields.
 */
package com.norredex.seacon.backend.hsqe.model.dto;

import com.fasterxml.jackson.annotation.JsonFormat;
import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;
import lombok.Data;

/**
 * Transfer object of a controlled document.
 */
@Data
public class DocumentDto implements Serializable {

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
    private String version;
    private String rev;
    private Integer status;
    /**
     * effectiveDate is a date without a time, written by Jackson as yyyy-MM-dd, while the audit
     * timestamps use yyyy-MM-dd HH:mm:ss.
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private LocalDate effectiveDate;
    private Integer source;
    private Integer communicateStatus;
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private LocalDateTime createTime;
    /**
     * createBy and updateBy are Strings in this class.
     */
    private String createBy;
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private LocalDateTime updateTime;
    private String updateBy;
    private Integer isDeleted;
    /**
     * docId is a String kept alongside the Long id.
     */
    private String docId;
}
