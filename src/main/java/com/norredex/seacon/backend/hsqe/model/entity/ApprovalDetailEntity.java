/*
 * Maps one row of the approval_detail table, which ties a flow id and level to a role code and
 * type. Lombok builds chained setters and equality that includes inherited BaseEntity fields.
 */
package com.norredex.seacon.backend.hsqe.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

@TableName("approval_detail")
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString
public class ApprovalDetailEntity extends BaseEntity {

    private static final long serialVersionUID = 1L;

    private Long flowId;
    private Integer level;
    private String roleCode;
    private Integer roleType;
    private String moduleId;
}
