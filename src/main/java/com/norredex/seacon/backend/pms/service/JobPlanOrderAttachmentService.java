/*
 * Declares attachment operations for job plan orders on IService. It lists VOs by order id, adds
 * one entity, and deletes either one attachment by id or all of them by plan order id.
 */
package com.norredex.seacon.backend.pms.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.norredex.seacon.backend.pms.entity.JobPlanOrderAttachmentEntity;
import com.norredex.seacon.backend.pms.vo.JobPlanOrderAttachmentVo;

import java.util.List;

public interface JobPlanOrderAttachmentService extends IService<JobPlanOrderAttachmentEntity> {

    List<JobPlanOrderAttachmentVo> getListByJobPlanOderId(Long jobPlanOrderId);

    boolean add(JobPlanOrderAttachmentEntity attachmentEntity);

    boolean deleteById(Long id);

    boolean deleteByPlanId(Long planOrderId);
}
