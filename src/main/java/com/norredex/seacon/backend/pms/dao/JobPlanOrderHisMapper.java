package com.norredex.seacon.backend.pms.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.pms.entity.JobPlanOrderHisEntity;

/**
 * <p>
 * 作业工单(历史) Mapper 接口
 * </p>
 */
public interface JobPlanOrderHisMapper extends BaseDao<JobPlanOrderHisEntity> {

}
