/*
 * Declares job plan approval operations over JobPlanApprovalEntity through BaseService. It offers
 * paged listing, adding from a DTO, detail lookup by id and a check that takes no parameters.
 */
package com.norredex.seacon.backend.pms.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.pms.dto.JobPlanApprovalDto;
import com.norredex.seacon.backend.pms.entity.JobPlanApprovalEntity;
import com.norredex.seacon.backend.pms.query.JobPlanApprovalQuery;
import com.norredex.seacon.backend.pms.vo.JobPlanApprovalVo;

public interface JobPlanApprovalService extends BaseService<JobPlanApprovalEntity> {

    IPage<JobPlanApprovalVo> queryPage(JobPlanApprovalQuery query);

    void add(JobPlanApprovalDto dto);

    JobPlanApprovalVo queryDetail(Long id);

    /**
     * validate initial review job plan
     */
    Boolean validateInitialReview();

}
