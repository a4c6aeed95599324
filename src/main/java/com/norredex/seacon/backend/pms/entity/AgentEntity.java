/*
 * Maps one ship agent row in pms_agent. ownerRole can hold several role codes in one
 * comma-separated string. Because callSuper is true, Lombok equality also compares the inherited
 * BaseAssignIDEntity fields, unlike the operation entities.
 */
package com.norredex.seacon.backend.pms.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import java.io.Serial;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 船代(代理商)
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("pms_agent")
public class AgentEntity extends BaseAssignIDEntity {

    /**
     * Fixed at 1 so serialized copies stay readable.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * 名称
     */
    private String name;

    /**
     * 邮箱
     */
    private String email;

    /**
     * 电话
     */
    private String phone;

    /**
     * 国家区号ID
     */
    private Long areaCodeId;

    /**
     * 备注
     */
    private String remark;

    /**
     * 公司
     */
    private String company;

    /**
     * 代理类型
     */
    private Integer agentType;

    /**
     * 创建人角色编码, 逗号分隔
     */
    private String ownerRole;
}
