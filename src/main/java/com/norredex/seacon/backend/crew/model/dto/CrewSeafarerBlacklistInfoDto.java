/*
 * Holds one seafarer blacklist record as a mutable bean. Lombok generates a getter and setter for
 * each instance field, and every field is an object type that stays null until set. The record
 * refers to other data only by id: seafarerId, rankId and vesselId are Long values, while
 * unqualifiedId and manningAgentId are String values.
 */
package com.norredex.seacon.backend.crew.model.dto;

import java.io.Serializable;
import java.time.LocalDateTime;

import lombok.Getter;
import lombok.Setter;

/**
 * 海员黑名单表 Data Transfer Object
 */
@Getter
@Setter
public class CrewSeafarerBlacklistInfoDto implements Serializable {
    /**
     * Fixed version for Java serialization. If it changes, instances serialized before the change
     * fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 主键ID
     */
    private Long id;

    /**
     * 海员ID
     */
    private Long seafarerId;

    /**
     * 纳入日期
     */
    private LocalDateTime joinDate;

    /**
     * 不合格项ID
     */
    private String unqualifiedId;

    /**
     * 海员职务表ID
     */
    private Long rankId;

    /**
     * 船员代理ID
     */
    private String manningAgentId;

    /**
     * 船舶ID
     */
    private Long vesselId;

    /**
     * 原因
     */
    private String reason;

    /**
     * 状态
     */
    private String statusKey;

    /**
     * 海员状态
     */
    private String seafarerStatusKey;

    /**
     * 是否显示
     */
    private Boolean displayFlag;

    /**
     * 创建时间
     */
    private LocalDateTime createTime;

    /**
     * 创建人
     */
    private String createBy;

    /**
     * 修改时间
     */
    private LocalDateTime updateTime;

    /**
     * 修改人
     */
    private String updateBy;

    /**
     * 逻辑删除
     */
    private Integer isDeleted;

    /**
     * 操作类型
     */
    private String operateType;
}
