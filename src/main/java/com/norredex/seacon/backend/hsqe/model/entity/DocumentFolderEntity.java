/*
 * MyBatis-Plus row mapping for hsqe_document_folder with Lombok accessors, chaining setters, and
 * equals/hashCode including inherited fields.
 */
package com.norredex.seacon.backend.hsqe.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import java.io.Serial;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * Row of the hsqe_document_folder table (document folder).
 */
@TableName("hsqe_document_folder")
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
public class DocumentFolderEntity extends BaseAssignIDEntity {

    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * pid and ancestors are stored columns; this class does not check them or level against one
     * another.
     */
    private Long pid;
    private Long shipId;
    private String name;
    private String ancestors;
    private Integer type;
    private Integer level;
    private Integer category;
}
