package com.norredex.seacon.backend.hsqe.service.impl;

import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.seacon.backend.hsqe.dao.IncidentNearMissCauseMapper;
import com.norredex.seacon.backend.hsqe.model.entity.IncidentNearMissCauseEntity;
import com.norredex.seacon.backend.hsqe.service.IncidentNearMissCauseService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 事故未遂原因从属表 服务实现类
 * </p>
 *
 */
@Service
public class IncidentNearMissCauseServiceImpl extends BaseServiceImpl<IncidentNearMissCauseMapper, IncidentNearMissCauseEntity> implements IncidentNearMissCauseService {

}
