package com.norredex.seacon.backend.pms.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.norredex.seacon.backend.pms.entity.JobPlanOrderSMSFormEntity;
import com.norredex.seacon.backend.pms.vo.JobPlanOrderSMSFormVo;

import java.util.List;

public interface JobPlanOrderSMSFormService extends IService<JobPlanOrderSMSFormEntity> {


    /**
     * Returns view objects. listByJobOrderId takes the same order id and returns entities.
     */
    List<JobPlanOrderSMSFormVo> getListByJobPlanOrderId(Long jobOrderId);

    boolean add(JobPlanOrderSMSFormEntity orderSMSForm);

    boolean update(JobPlanOrderSMSFormEntity orderSMSForm);

    boolean delete(Long id);

    /**
     * Get SMSForm list based on job plan order ID
     *
     * @param jobOrderId Job plan order ID
     * @return SMSForm list
     */
    List<JobPlanOrderSMSFormEntity> listByJobOrderId(Long jobOrderId);
}
