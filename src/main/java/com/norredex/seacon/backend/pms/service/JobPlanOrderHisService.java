/*
 * Exposes only the inherited IService operations for JobPlanOrderHisEntity and adds no methods of
 * its own.
 */
package com.norredex.seacon.backend.pms.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.norredex.seacon.backend.pms.entity.JobPlanOrderHisEntity;

public interface JobPlanOrderHisService extends IService<JobPlanOrderHisEntity> {
}
