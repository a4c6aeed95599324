/*
 * Lists job approval records and creates new ones for three kinds of business record: plan
 * extensions, job orders and unplanned jobs. queryPage first reads one page of approval rows, then
 * batch-loads details per approval type and copies them onto the page records in place.
 * addApproval loads the referenced business record by its id and copies its id, ship id and
 * equipment code into a new approval row before saving it.
 */
package com.norredex.seacon.backend.pms.service.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.bean.copier.CopyOptions;
import cn.hutool.core.collection.CollectionUtil;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.seacon.backend.pms.dao.JobApprovalMapper;
import com.norredex.seacon.backend.pms.entity.EquipmentJobPlanEntity;
import com.norredex.seacon.backend.pms.entity.JobApprovalEntity;
import com.norredex.seacon.backend.pms.entity.JobPlanExtensionEntity;
import com.norredex.seacon.backend.pms.entity.JobPlanOrderEntity;
import com.norredex.seacon.backend.pms.entity.UnplannedBasicEntity;
import com.norredex.seacon.backend.pms.enums.JobApprovalEnum;
import com.norredex.seacon.backend.pms.query.JobApprovalQuery;
import com.norredex.seacon.backend.pms.service.EquipmentJobPlanService;
import com.norredex.seacon.backend.pms.service.JobApprovalService;
import com.norredex.seacon.backend.pms.service.JobPlanExtensionService;
import com.norredex.seacon.backend.pms.service.JobPlanOrderService;
import com.norredex.seacon.backend.pms.service.UnplannedBasicService;
import com.norredex.seacon.backend.pms.vo.JobApprovalVo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 作业批准表 服务实现类
 * </p>
 */
@Service
public class JobApprovalServiceImpl extends ServiceImpl<JobApprovalMapper, JobApprovalEntity>
        implements JobApprovalService {

    /**
     * Records approval types that match none of the three handled kinds.
     */
    private static final Logger log = LoggerFactory.getLogger(JobApprovalServiceImpl.class);
    @Autowired
    private JobPlanExtensionService jobPlanExtensionService;

    @Autowired
    private JobPlanOrderService jobPlanOrderService;

    @Autowired
    private EquipmentJobPlanService jobPlanService;

    @Autowired
    private UnplannedBasicService unplannedBasicService;

    @Override
    public IPage<JobApprovalVo> queryPage(JobApprovalQuery param) {
        // 创建分页参数
        Page<JobApprovalVo> page = new Page<>(param.getPageNum().intValue(), param.getPageSize().intValue());
        // 执行分页查询
        IPage<JobApprovalVo> pageResult = this.baseMapper.queryPage(page, param);
        // The records list belongs to the returned page, so the enrichment below changes the
        // result in place.
        List<JobApprovalVo> records = pageResult.getRecords();
        if (CollectionUtil.isEmpty(records)) {
            return pageResult;
        }
        // Groups business ids by approval type, for example type 1 to [11, 12] and type 2 to [15],
        // so each detail table is queried once per page. A null approval type makes groupingBy
        // throw NullPointerException.
        Map<Integer, List<Long>> approvalTypeMap = records.stream()
                .collect(Collectors.groupingBy(JobApprovalVo::getApprovalType,
                        Collectors.mapping(JobApprovalVo::getBusId, Collectors.toList())));

        List<JobApprovalVo> jobApprovalVoList = new ArrayList<>();
        approvalTypeMap.keySet().forEach(type -> {
            List<Long> ids = approvalTypeMap.get(type);
            // Returning from the lambda skips only this type; the loop goes on to the next.
            if(CollectionUtil.isEmpty(ids)) return;
            switch (JobApprovalEnum.getByCode(type)) {
                case JOB_PLAN_EXTENSION:
                    List<JobApprovalVo> jobApprovalVos = this.baseMapper.queryJobPlanExtensionList(ids);
                    // The type is stamped onto every detail row because the lookup key below
                    // combines type and busId.
                    jobApprovalVos.forEach(vo -> vo.setApprovalType(type));
                    jobApprovalVoList.addAll(jobApprovalVos);
                    break;
                case JOB_ORDER:
                    jobApprovalVos = this.baseMapper.queryJobOrderList(ids);
                    jobApprovalVos.forEach(vo -> vo.setApprovalType(type));
                    jobApprovalVoList.addAll(jobApprovalVos);
                    break;
                case UNPLANNED_JOB:
                    jobApprovalVos = this.baseMapper.queryUnplannedJobList(ids);
                    jobApprovalVos.forEach(vo -> vo.setApprovalType(type));
                    jobApprovalVoList.addAll(jobApprovalVos);
                    break;
                default:
                    // Records of an unknown type keep only what the page query returned.
                    log.error("Unknown approval type: {}", type);
                    break;
            }
        });
        // 将 JobApprovalVo 列表转换为 Map，以便根据审批类型和 busId 进行查找
        Map<String, JobApprovalVo> jobApprovalVoMap = jobApprovalVoList.stream()
                .collect(Collectors.toMap(vo -> vo.getApprovalType() + ":" + vo.getBusId(), Function.identity(),
                        // 不考虑重复busId,选择第一个元素
                        (existing, replacement) -> existing));
        // 遍历 records 列表，对每个 JobApprovalVo 对象进行填充
        for (JobApprovalVo record : records) {
            // The key joins type and busId, for example "2:15", because the same busId can appear
            // under different types that point to different tables.
            JobApprovalVo jobApprovalVo = jobApprovalVoMap.get(record.getApprovalType() + ":" + record.getBusId());
            // A record with no matching detail row is left unchanged.
            if (jobApprovalVo != null) {
                // 将 jobApprovalVo 中的相应字段值复制到 record 中
                BeanUtil.copyProperties(jobApprovalVo, record,
                        CopyOptions.create().setIgnoreNullValue(true));
            }
        }
        // Returns the same page object, whose records now hold the copied detail fields.
        return pageResult;
    }

    @Override
    public boolean addApproval(Long busId, Integer approvalType) {
        JobApprovalEntity entity = new JobApprovalEntity();
        entity.setApprovalType(approvalType);
        // The approval type selects which table busId refers to. An unhandled type saves a row
        // carrying only the approval type.
        switch (JobApprovalEnum.getByCode(approvalType)) {
            case JOB_PLAN_EXTENSION:
                // getById returns null for an unknown id, and the following getter call then
                // throws NullPointerException before anything is saved.
                JobPlanExtensionEntity jobPlanExtension = jobPlanExtensionService.getById(busId);
                entity.setBusId(jobPlanExtension.getId());
                entity.setShipId(jobPlanExtension.getShipId());
                entity.setEquipmentCode(jobPlanExtension.getEquipmentCode());
                break;
            case JOB_ORDER:
                JobPlanOrderEntity jobOrder = jobPlanOrderService.getEntityById(busId);
                // A job order has no equipment code of its own here, so the code is taken from its
                // parent plan, found through planId.
                EquipmentJobPlanEntity jobPlanEntity = jobPlanService.getByPlanId(jobOrder.getPlanId());
                entity.setBusId(jobOrder.getId());
                entity.setShipId(jobOrder.getShipId());
                entity.setEquipmentCode(jobPlanEntity.getEquipmentCode());
                break;
            case UNPLANNED_JOB:
                UnplannedBasicEntity unplannedJob = unplannedBasicService.getById(busId);
                entity.setBusId(unplannedJob.getId());
                entity.setShipId(unplannedJob.getShipId());
                entity.setEquipmentCode(unplannedJob.getEquipmentCode());
                break;
            default:
                break;
        }
        // Returns whether the insert succeeded; no check is made for an existing approval for the
        // same busId and type.
        return this.save(entity);
    }
}
