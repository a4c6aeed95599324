/*
 * Carries an agent-to-ship link together with the ship names, mapped to the pms_agent_port table.
 */
package com.norredex.seacon.backend.pms.vo;

import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

@Data
@TableName(value = "pms_agent_port")
public class AgentShipVo {
    private Long agentId;
    private Long shipId;
    private String shipName;
    private String shipNameEn;
}
