/*
 * Maps one row of pms_voyage_repair_attachment through MyBatis-Plus, tying an attachment's name,
 * path, remark and type to a repair record by defectId; Lombok setters return this, so they can be
 * chained.
 */
package com.norredex.seacon.backend.pms.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import lombok.Data;
import lombok.experimental.Accessors;

/**
*附件表
*/
@Data
@Accessors(chain = true)
@TableName(value = "pms_voyage_repair_attachment")
public class VoyageRepairAttachmentEntity extends BaseAssignIDEntity {
    /**
     * Used as the serialization version only when the superclass makes this type Serializable.
     */
    private static final long serialVersionUID = 1L;
    /**
    *关联报修id
    */
    private Long defectId;
    /**
    *附件名称
    */
    private String attachName;
    /**
    *附件路径
    */
    private String attachPath;
    /**
    *备注
    */
    private String remark;
    /**
    *类型
    */
    private Integer type;

}
