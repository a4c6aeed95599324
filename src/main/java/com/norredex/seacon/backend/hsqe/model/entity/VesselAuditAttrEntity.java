/*
 * Maps one row of table hsqe_vessel_audit_attr, a file tied to a report; it extends BaseEntity
 * rather than BaseAssignIDEntity, and equals and hashCode include the inherited fields.
 */
package com.norredex.seacon.backend.hsqe.model.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseEntity;
import java.io.Serial;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * VesselAuditAttr row of table hsqe_vessel_audit_attr.
 */
@TableName("hsqe_vessel_audit_attr")
@Data
@EqualsAndHashCode(callSuper = true)
public class VesselAuditAttrEntity extends BaseEntity {

    @Serial
    private static final long serialVersionUID = 1L;

    private String reportId;

    private String fileName;

    private String filePath;

    /**
     * This field is not a column, so it stays null until something outside the mapper sets it.
     */
    @TableField(exist = false)
    private String fileUrl;
}
