/*
 * Lists the SMS forms of a job plan order and marks each one with the file of the same form on an
 * earlier order of the same plan. It also offers thin save, update and delete wrappers. The list
 * read takes the ship, product code, model, serial number and job code from the order. It passes
 * them to the mapper twice: once for the requested order and once for the order that
 * getLastJobPlanOrder returns.
 */
package com.norredex.seacon.backend.pms.service.impl;

import cn.hutool.core.collection.CollUtil;

import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.seacon.backend.pms.dao.JobPlanOrderSMSFormMapper;
import com.norredex.seacon.backend.pms.entity.JobPlanOrderEntity;
import com.norredex.seacon.backend.pms.entity.JobPlanOrderSMSFormEntity;
import com.norredex.seacon.backend.pms.service.JobPlanOrderSMSFormService;
import com.norredex.seacon.backend.pms.service.JobPlanOrderService;
import com.norredex.seacon.backend.pms.vo.JobPlanOrderSMSFormVo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
* PMS工作计划工单SMS表单服务实现类
*/
@Service
public class JobPlanOrderSMSFormServiceImpl extends BaseServiceImpl<JobPlanOrderSMSFormMapper, JobPlanOrderSMSFormEntity> implements JobPlanOrderSMSFormService {

    @Autowired
    private JobPlanOrderService jobPlanOrderService;

    @Override
    public List<JobPlanOrderSMSFormVo> getListByJobPlanOrderId(Long jobPlanOrderId) {
        // 获取工单计划
        JobPlanOrderEntity jobPlanOrder = jobPlanOrderService.getById(jobPlanOrderId);
        Long planId = jobPlanOrder.getPlanId();
        Long shipId = jobPlanOrder.getShipId();
        String productCode = jobPlanOrder.getProductCode();
        String model = jobPlanOrder.getModel();
        String serialNumber = jobPlanOrder.getSerialNumber();
        String jobCode = jobPlanOrder.getJobCode();

        // An empty result returns a fresh mutable list before the earlier order is looked up.
        List<JobPlanOrderSMSFormVo> list = baseDao.getSmsList(shipId, productCode, model, serialNumber, jobCode, jobPlanOrderId);
        if (CollUtil.isEmpty(list)) {
            return new ArrayList<>();
        }

        JobPlanOrderEntity lastJobPlanOrder = jobPlanOrderService.getLastJobPlanOrder(planId, jobPlanOrderId);
        if (lastJobPlanOrder != null) {
            Long lastJobPlanOrderId = lastJobPlanOrder.getId();
            // The earlier forms are queried with the same equipment attributes as the current
            // order; only the order id differs.
            List<JobPlanOrderSMSFormVo> lastList = baseDao.getSmsList(shipId, productCode, model, serialNumber, jobCode, lastJobPlanOrderId);
            if (CollUtil.isNotEmpty(lastList)) {
                // Indexed by form code. When several earlier forms share a code the first is kept,
                // so toMap does not throw on duplicates.
                Map<String, JobPlanOrderSMSFormVo> lastSmsMap = lastList.stream().collect(Collectors.toMap(JobPlanOrderSMSFormVo::getFormCode, o -> o, (o1, o2) -> o1));
                for (JobPlanOrderSMSFormVo jobPlanOrderSMSFormVo : list) {
                    String formCode = jobPlanOrderSMSFormVo.getFormCode();
                    // Only forms whose code also appears on the earlier order get the last URL,
                    // file code and file name. Example: current codes A and B with earlier codes B
                    // and C, so only B is annotated.
                    if (lastSmsMap.containsKey(formCode)) {
                        jobPlanOrderSMSFormVo.setLastFormUrl(lastSmsMap.get(formCode).getFormUrl());
                        jobPlanOrderSMSFormVo.setLastFileCode(lastSmsMap.get(formCode).getFileCode());
                        jobPlanOrderSMSFormVo.setLastFileName(lastSmsMap.get(formCode).getFileName());
                    }
                }
            }
        }

        return list;
    }

    @Override
    public boolean add(JobPlanOrderSMSFormEntity entity) {
        return save(entity);
    }

    @Override
    public boolean update(JobPlanOrderSMSFormEntity entity) {
        return updateById(entity);
    }

    @Override
    public boolean delete(Long id) {
        return removeById(id);
    }

    @Override
    public List<JobPlanOrderSMSFormEntity> listByJobOrderId(Long jobOrderId) {
        // Returns the stored entities of the order directly, without the attribute matching or
        // earlier-form marking done by getListByJobPlanOrderId.
        return lambdaQuery().eq(JobPlanOrderSMSFormEntity::getJobOrderId, jobOrderId).list();
    }
}
