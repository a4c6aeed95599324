/*
 * Holds one logged operation on a document as a MyBatis-Plus row: the document id, an ip string
 * and an Integer type. Setters are chained, and equality also takes the inherited fields into
 * account.
 */
package com.norredex.seacon.backend.hsqe.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import java.io.Serial;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * Row of the hsqe_document_operate_history table (document operation log).
 */
@TableName("hsqe_document_operate_history")
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
public class DocumentOperateHistoryEntity extends BaseAssignIDEntity {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long documentId;
    private String ip;
    private Integer type;
}
