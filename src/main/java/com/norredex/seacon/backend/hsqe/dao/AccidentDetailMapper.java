package com.norredex.seacon.backend.hsqe.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.norredex.seacon.backend.hsqe.model.entity.AccidentDetailEntity;

/**
 * 事故infoTable1
 *
 */
public interface AccidentDetailMapper extends BaseMapper<AccidentDetailEntity> {
}
