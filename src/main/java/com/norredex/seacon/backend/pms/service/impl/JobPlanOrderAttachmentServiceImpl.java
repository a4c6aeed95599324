/*
 * Handles attachment rows of job plan orders through the base service. A lookup by order id goes
 * through a custom mapper query that returns view objects. Deletion removes either one row by
 * primary key or every row tied to an order id.
 */
package com.norredex.seacon.backend.pms.service.impl;

import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.seacon.backend.pms.dao.JobPlanOrderAttachmentMapper;
import com.norredex.seacon.backend.pms.entity.JobPlanOrderAttachmentEntity;
import com.norredex.seacon.backend.pms.service.JobPlanOrderAttachmentService;
import com.norredex.seacon.backend.pms.vo.JobPlanOrderAttachmentVo;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * 工作清单附件(JobPlanOrderAttachmentEntity)表服务实现类
 */
@Service
public class JobPlanOrderAttachmentServiceImpl extends BaseServiceImpl<JobPlanOrderAttachmentMapper, JobPlanOrderAttachmentEntity> implements JobPlanOrderAttachmentService {

    /**
     * 查询
     */
    @Override
    public List<JobPlanOrderAttachmentVo> getListByJobPlanOderId(Long jobPlanOderId) {
        // The view list comes from the mapper's own query for the given order id.
        return baseDao.getListByJobPlanOderId(jobPlanOderId);
    }

    /**
     * 新增
     */
    @Override
    public boolean add(JobPlanOrderAttachmentEntity entity) {
        return super.save(entity);
    }

    /**
     * 删除
     */
    @Override
    public boolean deleteById(Long jobPlanOderId) {
        // Removes by primary key, so the argument is the attachment row's own id.
        return super.removeById(jobPlanOderId);
    }

    /**
     * 通过planId删除
     */
    @Override
    public boolean deleteByPlanId(Long planId) {
        // The argument is matched against the jobPlanOrderId column, so every attachment of that
        // order is removed. The result is false when no row matched.
        LambdaUpdateWrapper<JobPlanOrderAttachmentEntity> wrapper = new LambdaUpdateWrapper<JobPlanOrderAttachmentEntity>()
                .eq(JobPlanOrderAttachmentEntity::getJobPlanOrderId, planId);
        return super.remove(wrapper);
    }
}
