package com.norredex.seacon.backend.hsqe.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.norredex.seacon.backend.hsqe.model.entity.AccidentCauseEntity;

/**
 * 事故infoTable5
 *
 */
public interface AccidentCauseMapper extends BaseMapper<AccidentCauseEntity> {
}
