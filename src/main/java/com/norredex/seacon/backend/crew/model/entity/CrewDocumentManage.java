/*
 * Maps a document entry to crew_document_manage, holding a relation code, names in two languages,
 * an integer sort value and a remark. Each @TableField names its column. Because callSuper is
 * true, Lombok's equals and hashCode also compare the fields inherited from BaseEntity.
 */
package com.norredex.seacon.backend.crew.model.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serial;

/**
 * 文档管理对象 crew_document_manage
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("crew_document_manage")
public class CrewDocumentManage extends BaseEntity {

    @Serial
    private static final long serialVersionUID = 1L;

    /** 关联code（含作用场景后缀） */
    @TableField("relation_code")
    private String relationCode;

    /** 文档名称 */
    @TableField("document_name")
    private String documentName;

    /** 文档英文名称 */
    @TableField("document_name_en")
    private String documentNameEn;

    /** 排序 */
    @TableField("sort")
    private Integer sort;

    /** 备注 */
    @TableField("remark")
    private String remark;
}
