/*
 * Declares job plan extension operations, extending MyBatis-Plus IService directly rather than
 * BaseService. The delay call turns a JobPlanDto into an extension entity. The other methods page
 * the history or fetch the latest extension for one plan or for a list of plans.
 */
package com.norredex.seacon.backend.pms.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.norredex.seacon.backend.pms.dto.JobPlanDto;
import com.norredex.seacon.backend.pms.entity.JobPlanExtensionEntity;
import com.norredex.seacon.backend.pms.query.JobPlanQuery;
import com.norredex.seacon.backend.pms.vo.JobPlanExtensionVo;

import java.util.List;

public interface JobPlanExtensionService extends IService<JobPlanExtensionEntity> {
    JobPlanExtensionEntity delay(JobPlanDto dto);

    /**
     * List page
     *
     * @param query query
     * @return Page
     */
    IPage<JobPlanExtensionVo> queryExtensionHistoryPage(JobPlanQuery query);

    JobPlanExtensionEntity latestExtensionInfo(Long planId);

    List<JobPlanExtensionEntity> latestExtensionByPlanIds(List<Long> planIdList);

    JobPlanExtensionEntity getLatestExtension(Long planId, Integer status);
}
