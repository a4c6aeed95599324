/*
 * Carries what a caller sends to create or modify a ship agent. Its fields match AgentEntity's own
 * columns one for one, and id identifies the row when modifying.
 */
package com.norredex.seacon.backend.pms.dto;

import java.io.Serial;
import java.io.Serializable;
import lombok.Data;

/**
 * 船代新增/修改参数
 */
@Data
public class AgentDto implements Serializable {

    /**
     * Fixed so serialized copies survive compatible field changes.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    private Long id;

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
     * 创建人角色编码
     */
    private String ownerRole;
}
