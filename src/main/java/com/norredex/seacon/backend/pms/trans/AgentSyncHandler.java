/*
 * Applies an incoming agent sync message: the JSON may carry an agentEntity, an agentShipEntity,
 * or both, and each one present replaces its stored row through a delete by id followed by an
 * insert. The handler is registered under the code agent_sync and returns an empty string
 * whichever parts were present.
 */
package com.norredex.seacon.backend.pms.trans;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norredex.seacon.backend.pms.dao.AgentMapper;
import com.norredex.seacon.backend.pms.dao.AgentShipMapper;
import com.norredex.seacon.backend.pms.entity.AgentEntity;
import com.norredex.seacon.backend.pms.entity.AgentShipEntity;
import com.norredex.seacon.backend.system.trans.handler.AbstractMsgHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AgentSyncHandler extends AbstractMsgHandler {
    private static final Logger log = LoggerFactory.getLogger(AgentSyncHandler.class);

    @Autowired
    private AgentMapper agentMapper;
    @Autowired
    private AgentShipMapper agentShipMapper;

    @Override
    public String getCode() {
        return "agent_sync";
    }

    @Override
    public String handlerMsgData(String jsonStr) {
        JSONObject object = JSON.parseObject(jsonStr);
        log.info("【PMS】船端接收 Agent 传入数据: {}",object);
        // The key must be present and non-null; when agentEntity is missing this block is skipped,
        // so a message can update only the agent-ship link.
        if (object.get("agentEntity")!=null){
            AgentEntity agentEntity = object.getObject("agentEntity", AgentEntity.class);
            // Deleting first turns the insert into a replace, so resending the same record does
            // not collide with an existing id; the logged delete count is 0 when no row existed
            // yet.
            int i = agentMapper.deleteById(agentEntity);
            log.info("【PMS】船端删除 Agent 数据: {}条,id:{}",i,agentEntity.getId());

            int insert = agentMapper.insert(agentEntity);
            log.info("【PMS】船端插入 Agent 数据: {}条,id:{}",insert,agentEntity.getId());
        }
        if (object.get("agentShipEntity")!=null){
            AgentShipEntity agentShipEntity = object.getObject("agentShipEntity", AgentShipEntity.class);
            int i = agentShipMapper.deleteById(agentShipEntity);
            log.info("【PMS】船端删除 AgentShip 数据: {}条,id:{}",i,agentShipEntity.getId());

            int insert = agentShipMapper.insert(agentShipEntity);
            log.info("【PMS】船端插入 AgentShip 数据: {}条,id:{}",insert,agentShipEntity.getId());
        }
        return "";
    }
}
