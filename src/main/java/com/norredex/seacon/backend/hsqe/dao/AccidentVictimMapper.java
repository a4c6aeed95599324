package com.norredex.seacon.backend.hsqe.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.norredex.seacon.backend.hsqe.model.entity.AccidentVictimEntity;

/**
 * 事故infoTable2
 *
 */
public interface AccidentVictimMapper extends BaseMapper<AccidentVictimEntity> {
}
