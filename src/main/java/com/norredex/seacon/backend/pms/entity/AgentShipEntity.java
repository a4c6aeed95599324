/*
 * Links one agent to one ship by ID, mapped to the pms_agent_port table. Equality includes the
 * inherited fields.
 */
package com.norredex.seacon.backend.pms.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import java.io.Serial;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 船代与船舶的关联
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("pms_agent_port")
public class AgentShipEntity extends BaseAssignIDEntity {

    /**
     * Fixed at 1 for serialization.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * 船代ID
     */
    private Long agentId;

    /**
     * 船舶ID
     */
    private Long shipId;
}
