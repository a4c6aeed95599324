/*
 * MyBatis-Plus row mapping for hsqe_certificate_history_attachment; unlike most entities here it
 * extends BaseEntity rather than BaseAssignIDEntity, and Lombok's equals/hashCode include that
 * parent's fields.
 */
package com.norredex.seacon.backend.hsqe.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseEntity;
import java.io.Serial;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * Row of the hsqe_certificate_history_attachment table (certificate history attachment).
 */
@TableName("hsqe_certificate_history_attachment")
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
public class CertificateHistoryAttachmentEntity extends BaseEntity {

    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * certificateHistoryId is a plain Long column with no related row loaded.
     */
    private Long certificateHistoryId;
    private String fileName;
    private String fileUrl;
}
