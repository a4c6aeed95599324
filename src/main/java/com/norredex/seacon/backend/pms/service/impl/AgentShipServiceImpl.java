/*
 * Maintains the rows that link agents to ships and pushes them to ships. Links are inserted in a
 * batch, one row per ship id. They can be read for one agent or for many agents at once and
 * removed by agent. Each link can be sent as its own agent_sync message addressed to that link's
 * ship.
 */
package com.norredex.seacon.backend.pms.service.impl;

import cn.hutool.core.collection.CollUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.extension.conditions.query.LambdaQueryChainWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.seacon.backend.pms.dao.AgentShipMapper;
import com.norredex.seacon.backend.pms.entity.AgentShipEntity;
import com.norredex.seacon.backend.pms.service.AgentShipService;
import com.norredex.seacon.backend.pms.vo.AgentShipVo;
import com.norredex.seacon.backend.system.trans.dto.DataTransDto;
import com.norredex.seacon.backend.system.trans.handler.SendUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 *  服务实现类
 * </p>
 */
@Service
public class AgentShipServiceImpl extends ServiceImpl<AgentShipMapper, AgentShipEntity> implements AgentShipService {
	private static final Logger log = LoggerFactory.getLogger(AgentShipServiceImpl.class);

	@Autowired
	private SendUtil sendUtil;
	@Override
	public void removeByAgentId(Long agentId) {
		// Removes every link row of the agent in one statement, whatever ships they point to.
		lambdaUpdate().eq(AgentShipEntity::getAgentId, agentId).remove();
	}

	@Override
	@Transactional(rollbackFor = Exception.class)
	public void insertBatch(Long agentId, List<Long> shipIdList) {
		// A null or empty list inserts nothing. Duplicate ids in the list produce duplicate rows,
		// and the transaction makes the batch all or nothing.
		if (CollUtil.isNotEmpty(shipIdList)){
			List<AgentShipEntity> agentShipEntityList = new ArrayList<>();
			shipIdList.forEach(portId -> {
				AgentShipEntity agentShipEntity = new AgentShipEntity();
				agentShipEntity.setAgentId(agentId);
				agentShipEntity.setShipId(portId);
				agentShipEntityList.add(agentShipEntity);
			});
			this.saveBatch(agentShipEntityList);
		}
	}

	@Override
	public List<AgentShipEntity> listByAgentId(Long id) {
		// Unlike listByAgentIds, this filters explicitly on isDeleted 0.
		LambdaQueryChainWrapper<AgentShipEntity> queryChainWrapper = lambdaQuery()
				.eq(AgentShipEntity::getAgentId, id)
				.eq(AgentShipEntity::getIsDeleted, 0);
		return queryChainWrapper.list();
	}

	@Override
	public List<AgentShipVo> listByAgentIds(List<Long> ids) {
		return baseMapper.listByAgentIds(ids);
	}

	@Override
	public void send(List<AgentShipEntity> agentShipEntityList) {
		// Sends one message per link, aimed at that link's ship id as a string. The link's id and
		// ship id must both be set, so call this after the rows are saved. An empty list sends
		// nothing.
		for (AgentShipEntity agentShipEntity :agentShipEntityList){
			DataTransDto dataTransDto = new DataTransDto();
			JSONObject jsonObject = new JSONObject();
			List<String> targetList = Collections.singletonList(agentShipEntity.getShipId().toString());
			dataTransDto.setTargetList(targetList);
			dataTransDto.setBsId(agentShipEntity.getId().toString());
			dataTransDto.setCode("agent_sync");
			// The key agentShipEntity is what tells these payloads apart from agent payloads that
			// share the code agent_sync.
			jsonObject.put("agentShipEntity", agentShipEntity);
			dataTransDto.setData(jsonObject);
			sendUtil.sendMsg(dataTransDto);
			log.info("【PMS】船端发送代理商船舶对应表数据 agentShipEntity 到船端： {} ", JSON.toJSONString(dataTransDto));

		}
	}
}
