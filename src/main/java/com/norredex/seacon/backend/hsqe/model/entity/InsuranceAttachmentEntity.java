/*
 * Holds one file attached to an insurance record: a Long insuranceId plus the file's name, storage
 * path and URL as separate strings. Lombok setters are plain, and equality includes the inherited
 * fields.
 */
package com.norredex.seacon.backend.hsqe.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import java.io.Serial;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * InsuranceAttachment row of table hsqe_insurance_attachment.
 */
@TableName("hsqe_insurance_attachment")
@Data
@EqualsAndHashCode(callSuper = true)
public class InsuranceAttachmentEntity extends BaseAssignIDEntity {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long insuranceId;

    private String fileName;

    private String filePath;

    private String fileUrl;
}
