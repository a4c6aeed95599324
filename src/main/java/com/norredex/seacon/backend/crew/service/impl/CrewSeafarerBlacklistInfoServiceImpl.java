package com.norredex.seacon.backend.crew.service.impl;

import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.seacon.backend.crew.dao.CrewSeafarerBlacklistInfoMapper;
import com.norredex.seacon.backend.crew.model.entity.CrewSeafarerBlacklistInfo;
import com.norredex.seacon.backend.crew.service.CrewSeafarerBlacklistInfoService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 船员黑名单表 服务实现类：只提供 MyBatis-Plus 的通用增删改查
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class CrewSeafarerBlacklistInfoServiceImpl extends BaseServiceImpl<CrewSeafarerBlacklistInfoMapper, CrewSeafarerBlacklistInfo> implements CrewSeafarerBlacklistInfoService {
}
