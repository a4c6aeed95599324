/*
 * Lombok data class that MyBatis-Plus maps to one table row. Its setters return the instance, so a
 * version row can be filled in one chained expression. Equality and hash codes also cover the
 * fields inherited from BaseAssignIDEntity.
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
 * Row of the hsqe_document_history table (document version history).
 */
@TableName("hsqe_document_history")
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
public class DocumentHistoryEntity extends BaseAssignIDEntity {

    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * Plain Long reference to a document.
     */
    private Long documentId;
    private String chineseName;
    private String englishName;
    private String fileNo;
    private String fileName;
    private String fileUrl;
    private String version;
    private String rev;
    /**
     * LocalDate holds only a calendar day, with no time or zone.
     */
    private LocalDate effectiveDate;
    private Integer status;
}
