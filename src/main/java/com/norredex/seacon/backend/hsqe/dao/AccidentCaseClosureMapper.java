package com.norredex.seacon.backend.hsqe.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.norredex.seacon.backend.hsqe.model.entity.AccidentCaseClosureEntity;

/**
 * 事故infoTable7
 *
 */
public interface AccidentCaseClosureMapper extends BaseMapper<AccidentCaseClosureEntity> {
}
