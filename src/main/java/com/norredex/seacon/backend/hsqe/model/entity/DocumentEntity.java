/*
 * MyBatis-Plus row mapping for hsqe_document with Lombok accessors, chaining setters, and
 * equals/hashCode including inherited fields.
 */
package com.norredex.seacon.backend.hsqe.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import java.io.Serial;
import java.time.LocalDate;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * Row of the hsqe_document table (controlled document).
 */
@TableName("hsqe_document")
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
public class DocumentEntity extends BaseAssignIDEntity {

    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * folderId and deptId are plain Long columns; no folder or department row is loaded with this
     * entity.
     */
    private Long folderId;
    private Long deptId;
    private String chineseName;
    private String englishName;
    private String fileNo;
    private String fileName;
    private String fileUrl;
    /**
     * version and rev are separate Strings; nothing here orders or compares them.
     */
    private String version;
    private String rev;
    private Integer status;
    private LocalDate effectiveDate;
    private Integer source;
    private Integer communicateStatus;
    /**
     * docId is a String, unlike the Long folderId and deptId.
     */
    private String docId;
    private String ownerRole;
}
