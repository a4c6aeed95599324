package com.norredex.seacon.backend.hsqe.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.norredex.seacon.backend.hsqe.model.entity.AccidentInvestigateTeamEntity;

/**
 * 事故infoTable3
 *
 */
public interface AccidentInvestigateTeamMapper extends BaseMapper<AccidentInvestigateTeamEntity> {
}
