package com.norredex.seacon.backend.hsqe.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.norredex.seacon.backend.hsqe.model.entity.AccidentActionEntity;

/**
 * 事故infoTable6
 *
 */
public interface AccidentActionMapper extends BaseMapper<AccidentActionEntity> {
}
