/*
 * Joins a managed document with one of its files: id is the document's own ID and fileId the file
 * link's ID, so the two differ; relationCode has the same name and type as the query's filter.
 */
package com.norredex.seacon.backend.crew.model.vo;

import lombok.Data;

import java.io.Serial;
import java.io.Serializable;

/**
 * 文档管理关联文件
 */
@Data
public class CrewDocumentManageFileVo implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    /** 文档ID */
    private Long id;

    /** 关联code */
    private String relationCode;

    /** 文档名称 */
    private String documentName;

    /** 文档英文名称 */
    private String documentNameEn;

    /** 文件关联ID */
    private Long fileId;

    /** 文件名称 */
    private String fileName;

    /** 初始文件名称 */
    private String fileOriginalName;

    /** 文件类型 */
    private String fileType;
}
