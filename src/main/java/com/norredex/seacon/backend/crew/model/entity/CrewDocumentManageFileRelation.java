/*
 * Maps a crew_document_manage_file_relation row onto a MyBatis-Plus entity with Lombok accessors.
 * Each row ties a stored file name, its original name and its type to the document in doc_id.
 */
package com.norredex.seacon.backend.crew.model.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseEntity;
import lombok.Getter;
import lombok.Setter;

/**
 * 文件信息对象 crew_document_manage_file_relation
 */
@Getter
@Setter
@TableName("crew_document_manage_file_relation")
public class CrewDocumentManageFileRelation extends BaseEntity {

    /**
     * No equals or hashCode is generated here, so equality is inherited rather than built from
     * these fields.
     */
    private static final long serialVersionUID = 1L;

    /** 文件外键 */
    @TableField("doc_id")
    private Long docId;

    /** 文件名称 */
    @TableField("file_name")
    private String fileName;

    /** 初始文件名称 */
    @TableField("file_original_name")
    private String fileOriginalName;

    /** 文件类型 */
    @TableField("file_type")
    private String fileType;

}
