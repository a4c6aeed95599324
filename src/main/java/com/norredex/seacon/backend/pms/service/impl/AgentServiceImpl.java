/*
 * Keeps agent records and sends each successful write to other nodes. Create, update and soft
 * delete store the row through the MyBatis-Plus base service. When the database reports success,
 * the agent is wrapped in an agent_sync message for the "base" target and handed to SendUtil.
 * Creation also links the new agent to the ship configured as ship.code and sends that link
 * through AgentShipService. Paged reads fetch agents through the mapper and attach their ship
 * links with one batch lookup.
 */
package com.norredex.seacon.backend.pms.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.pms.dao.AgentMapper;
import com.norredex.seacon.backend.pms.dto.AgentDto;
import com.norredex.seacon.backend.pms.entity.AgentEntity;
import com.norredex.seacon.backend.pms.entity.AgentShipEntity;
import com.norredex.seacon.backend.pms.mapstruct.AgentConverter;
import com.norredex.seacon.backend.pms.query.AgentQuery;
import com.norredex.seacon.backend.pms.service.AgentService;
import com.norredex.seacon.backend.pms.service.AgentShipService;
import com.norredex.seacon.backend.pms.vo.AgentShipVo;
import com.norredex.seacon.backend.pms.vo.AgentVo;
import com.norredex.seacon.backend.system.trans.dto.DataTransDto;
import com.norredex.seacon.backend.system.trans.handler.SendUtil;
import com.norredex.seacon.backend.utils.NumberUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 *  服务实现类
 * </p>
 */
@Service
public class AgentServiceImpl extends ServiceImpl<AgentMapper, AgentEntity> implements AgentService {
    private static final Logger log = LoggerFactory.getLogger(AgentServiceImpl.class);

    @Autowired
    private AgentConverter agentConverter;
    @Autowired
    SendUtil sendUtil;

    @Autowired
    private AgentShipService agentShipService;

    /**
     * Parsed to a long in saveAgent and used as the ship id for every new agent's link row.
     */
    @Value("${ship.code}")
    private String shipCode;

    @Override
    public IPage<AgentVo> queryPage(AgentQuery queryParams) {
        int pageNum = queryParams.getPageNum();
        int pageSize = queryParams.getPageSize();
        Page<AgentEntity> page = new Page<>(pageNum, pageSize);
        Page<AgentVo> voPage = baseMapper.getPage(page, queryParams);

        List<Long> agentIds = voPage.getRecords().stream()
                .map(AgentVo::getId).collect(Collectors.toList());
        // An empty page skips the batch link lookup, so no query runs with an empty id list.
        if(!agentIds.isEmpty()){
            List<AgentShipVo> agentShipVos = agentShipService.listByAgentIds(agentIds);
            Map<Long, List<AgentShipVo>> agentShipMap = agentShipVos.stream()
                    .collect(Collectors.groupingBy(AgentShipVo::getAgentId));
            // Agents without link rows get an empty list rather than null, e.g. ids [5, 7] with
            // links only for 5 leave agent 7 with [].
            voPage.getRecords().forEach(agentVo -> agentVo.setAgentShipList(agentShipMap.getOrDefault(agentVo.getId(), Collections.emptyList())));
        }
        return voPage;
    }



    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean saveAgent(AgentDto agentDto) {
        AgentEntity agentEntity = agentConverter.toEntity(agentDto);
        // Stores the current user's role codes joined by commas, e.g. roles ADMIN and PMS give
        // "ADMIN,PMS".
        agentEntity.setOwnerRole(String.join(",", SecurityUtil.getUserRoleCodes()));
        boolean save = this.save(agentEntity);

        AgentShipEntity agentShipEntity = new AgentShipEntity();
        // Uses the id that the insert above filled in, so the link row must be built after the
        // agent is saved.
        agentShipEntity.setAgentId(agentEntity.getId());
        agentShipEntity.setShipId(NumberUtils.toLong(shipCode));
        boolean b = agentShipService.save(agentShipEntity);

        // Messages go out only when both inserts report success, yet the method returns true
        // either way; an exception rolls back both inserts.
        if (save && b){
            send(agentEntity);
            agentShipService.send(Collections.singletonList(agentShipEntity));
        }
        return true;
    }


    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean updateAgent(AgentDto agentDto) {
        AgentEntity agentEntity = agentConverter.toEntity(agentDto);
        // The message carries the entity converted from the DTO, not a row reloaded after the
        // update.
        boolean b = this.updateById(agentEntity);
        if(b){
            send(agentEntity);
        }
        return b;
    }

    @Override
    public AgentVo detailByid(Long id) {
        AgentEntity agentEntity = getById(id);
        return agentConverter.toVO(agentEntity);
    }

    @Override
    public void deleteById(Long id) {
        // This is a soft delete: the row stays, isDeleted becomes 1, and the flagged entity is
        // sent so the receiver sees the deletion. An unknown id does nothing.
        AgentEntity agentEntity = baseMapper.selectById(id);
        if(agentEntity == null){
            return;
        }
        agentEntity.setIsDeleted(1);
        int i = baseMapper.updateById(agentEntity);
        if(i>0){
            send(agentEntity);
        }
    }

    @Override
    public void sync(AgentDto dto) {
        // Re-sends the stored row for the DTO's id unchanged; an unknown id is ignored.
        AgentEntity agentEntity = baseMapper.selectById(dto.getId());
        if(agentEntity == null){
            return;
        }
        send(agentEntity);
    }

    /**
     * The message targets only "base", uses the agent id as business id (it must be non-null) and
     * puts the entity under the key agentEntity.
     */
    private void send(AgentEntity agentEntity){
        DataTransDto dataTransDto = new DataTransDto();
        JSONObject jsonObject = new JSONObject();
        List<String> targetList = new ArrayList<>();
        targetList.add("base");
        dataTransDto.setTargetList(targetList);
        dataTransDto.setBsId(agentEntity.getId().toString());
        dataTransDto.setCode("agent_sync");
        jsonObject.put("agentEntity", agentEntity);
        dataTransDto.setData(jsonObject);
        sendUtil.sendMsg(dataTransDto);
        log.info("【PMS】船端发送代理商数据 agentEntity 到岸端： {} ", JSON.toJSONString(dataTransDto));
    }
}
