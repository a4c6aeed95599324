/*
 * MyBatis-Plus row mapping for hsqe_certificate_attachment with Lombok accessors, chaining
 * setters, and equals/hashCode including inherited fields.
 */
package com.norredex.seacon.backend.hsqe.model.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import java.io.Serial;
import java.util.List;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * Row of the hsqe_certificate_attachment table (certificate attachment).
 */
@TableName("hsqe_certificate_attachment")
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
public class CertificateAttachmentEntity extends BaseAssignIDEntity {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long certificateId;
    private String fileName;
    private String fileUrl;
    /**
     * exist = false keeps certificateIdList out of the table mapping, so MyBatis-Plus generated
     * SQL neither writes nor selects it; it only carries several certificate ids in memory.
     */
    @TableField(exist = false)
    private List<Long> certificateIdList;
}
