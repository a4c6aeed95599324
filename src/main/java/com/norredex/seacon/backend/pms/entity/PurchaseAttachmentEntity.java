/*
 * Maps one row of table pms_purchase_attachment through MyBatis-Plus, holding an attachment's
 * name, stored path and description, with Lombok generating accessors.
 */
package com.norredex.seacon.backend.pms.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import lombok.Data;

@TableName("pms_purchase_attachment")
@Data
public class PurchaseAttachmentEntity extends BaseAssignIDEntity {
    private static final long serialVersionUID = 1L;
    /**
     * Id of the parent record this attachment belongs to.
     */
    private Long reqId;
    private String attachName;
    private String attachPath;
    private String description;
}
