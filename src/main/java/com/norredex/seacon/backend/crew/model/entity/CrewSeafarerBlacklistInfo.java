/*
 * Maps one row of crew_seafarer_blacklist_info, which records a seafarer's rank, vessel, manning
 * agent, join time, reason and status keys. Unlike the other entities, it extends BaseEntity and
 * declares its own database-generated id. Lombok supplies getters, setters, equals and hashCode.
 */
package com.norredex.seacon.backend.crew.model.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseEntity;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

import java.time.LocalDateTime;

@Getter
@Setter
@EqualsAndHashCode(callSuper = false)
@TableName("crew_seafarer_blacklist_info")
public class CrewSeafarerBlacklistInfo extends BaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * IdType.AUTO leaves the key to the database's auto-increment, so id stays null until
     * MyBatis-Plus fills it in after insert.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    @TableField("seafarer_id")
    private Long seafarerId;

    /**
     * Unlike the Long ids beside them, this id and manningAgentId are held as Strings.
     */
    @TableField("unqualified_id")
    private String unqualifiedId;

    @TableField("rank_id")
    private Long rankId;

    @TableField("manning_agent_id")
    private String manningAgentId;

    @TableField("join_date")
    private LocalDateTime joinDate;

    @TableField("vessel_id")
    private Long vesselId;

    @TableField("reason")
    private String reason;

    @TableField("status_key")
    private String statusKey;

    @TableField("seafarer_status_key")
    private String seafarerStatusKey;

    /**
     * The Boolean wrappers here can be null as well as true or false.
     */
    @TableField("display_flag")
    private Boolean displayFlag;

    @TableField("reason_of_remove")
    private Boolean reasonOfRemove;
}
