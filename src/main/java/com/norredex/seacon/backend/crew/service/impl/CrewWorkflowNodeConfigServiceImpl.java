/*
 * Looks up a workflow node's configuration by its node code and returns it as a VO, or null when
 * no row has that code.
 */
package com.norredex.seacon.backend.crew.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.seacon.backend.crew.dao.CrewWorkflowNodeConfigMapper;
import com.norredex.seacon.backend.crew.model.entity.CrewWorkflowNodeConfig;
import com.norredex.seacon.backend.crew.model.vo.CrewWorkflowNodeConfigVo;
import com.norredex.seacon.backend.crew.service.CrewWorkflowNodeConfigService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

/**
 * 工作流节点配置服务实现
 */
@Service
public class CrewWorkflowNodeConfigServiceImpl extends ServiceImpl<CrewWorkflowNodeConfigMapper, CrewWorkflowNodeConfig>
    implements CrewWorkflowNodeConfigService {

  private static final Logger log = LoggerFactory.getLogger(CrewWorkflowNodeConfigServiceImpl.class);

  @Override
  public CrewWorkflowNodeConfigVo getNodeByCode(String nodeCode) {
    // LIMIT 1 keeps getOne to a single row when several rows share a code. With no ordering, the
    // database decides which row that is.
    CrewWorkflowNodeConfig config = this.getOne(
      new LambdaQueryWrapper<CrewWorkflowNodeConfig>()
        .eq(CrewWorkflowNodeConfig::getNodeCode, nodeCode)
        .last("LIMIT 1")
    );
    if (config == null) {
      return null;
    }
    // 将 Entity 转换为 VO
    CrewWorkflowNodeConfigVo vo = new CrewWorkflowNodeConfigVo();
    // Spring copies properties with matching names and compatible types; properties the VO lacks
    // are skipped.
    BeanUtils.copyProperties(config, vo);
    return vo;
  }
}
