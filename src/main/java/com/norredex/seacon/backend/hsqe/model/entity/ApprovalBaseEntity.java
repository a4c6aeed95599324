/*
 * Maps one row of the approval_base table through MyBatis-Plus. Lombok generates accessors,
 * setters that return the entity for chaining, and equality that also compares inherited
 * BaseEntity fields.
 */
package com.norredex.seacon.backend.hsqe.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

@TableName("approval_base")
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString
public class ApprovalBaseEntity extends BaseEntity {

    private static final long serialVersionUID = 1L;

    private String moduleCode;
    private String subModuleCode;
    private String description;
    private Integer approvalLevel;
    private String rejectOperation;
    private String approveType;
}
