package com.norredex.seacon.backend.pms.service.impl;

import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.seacon.backend.pms.dao.JobPlanOrderHisMapper;
import com.norredex.seacon.backend.pms.entity.JobPlanOrderHisEntity;
import com.norredex.seacon.backend.pms.service.JobPlanOrderHisService;

import org.springframework.stereotype.Service;

/**
 * 工作清单历史(JobPlanOrderHisEntity)表服务实现类
 */
@Service
public class JobPlanOrderHisServiceImpl extends BaseServiceImpl<JobPlanOrderHisMapper, JobPlanOrderHisEntity> implements JobPlanOrderHisService {

}
