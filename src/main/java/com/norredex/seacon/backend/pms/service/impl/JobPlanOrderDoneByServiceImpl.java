/*
 * Stores and reads the people recorded as having done a job plan order. It offers a batch insert
 * from either entities or VOs, plus deletion and lookup of every row keyed by the job plan order
 * id.
 */
package com.norredex.seacon.backend.pms.service.impl;

import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.seacon.backend.pms.dao.JobPlanOrderDoneByMapper;
import com.norredex.seacon.backend.pms.entity.JobPlanOrderDoneByEntity;
import com.norredex.seacon.backend.pms.service.JobPlanOrderDoneByService;
import com.norredex.seacon.backend.pms.vo.JobPlanOrderDoneByVo;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;

/**
 * 工作清单完成人(JobPlanOrderDoneByEntity)表服务实现类
 */
@Service
public class JobPlanOrderDoneByServiceImpl extends BaseServiceImpl<JobPlanOrderDoneByMapper, JobPlanOrderDoneByEntity> implements JobPlanOrderDoneByService {

    /**
     * 新增
     */
    @Override
    public Boolean add(List<JobPlanOrderDoneByEntity> list) {
        return super.saveBatch(list);
    }

    @Override
    public Boolean addByVo(List<JobPlanOrderDoneByVo>  list) {
        // Each VO is cast to the entity type, so every element must be an entity instance at
        // runtime, or a ClassCastException stops the stream before anything is saved.
        List<JobPlanOrderDoneByEntity> entityList = list.stream().map(vo -> (JobPlanOrderDoneByEntity) vo).collect(Collectors.toList());
        return super.saveBatch(entityList);
    }


    @Override
    public Boolean deleteByOrderId(Long orderId) {
        // Deletes all rows of the order and returns false when none matched.
        LambdaUpdateWrapper<JobPlanOrderDoneByEntity> wrapper = new LambdaUpdateWrapper<JobPlanOrderDoneByEntity>().eq(JobPlanOrderDoneByEntity::getJobPlanOrderId, orderId);
        return super.remove(wrapper);
    }

    @Override
    public List<JobPlanOrderDoneByEntity> getByOrderId(Long id) {
        // Returns an empty list when the order has no rows.
        return  lambdaQuery().eq(JobPlanOrderDoneByEntity::getJobPlanOrderId, id).list();
    }
}
