/*
 * Manages monthly plan detail rows and the rule violations linked to each detail through
 * planDetailId. Single-row methods convert between DTO, entity and VO with the injected converter
 * and the MyBatis-Plus base mapper. getListByParentIds runs one query for the plans' details and
 * one for their violations, then joins them in memory. Both bulk deletes remove the detail rows
 * first and then pass the detail ids to the violation service.
 */
package com.norredex.seacon.backend.schedule.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.schedule.dao.ScheduleMonthlyPlanDetailMapper;
import com.norredex.seacon.backend.schedule.mapstruct.ScheduleMonthlyPlanDetailConverter;
import com.norredex.seacon.backend.schedule.model.dto.ScheduleMonthlyPlanDetailDto;
import com.norredex.seacon.backend.schedule.model.entity.ScheduleMonthlyPlanDetail;
import com.norredex.seacon.backend.schedule.model.query.ScheduleMonthlyPlanDetailQuery;
import com.norredex.seacon.backend.schedule.model.vo.ScheduleMonthlyPlanDetailVo;
import com.norredex.seacon.backend.schedule.model.vo.ScheduleMonthlyPlanRuleViolationVo;
import com.norredex.seacon.backend.schedule.service.ScheduleMonthlyPlanDetailService;
import com.norredex.seacon.backend.schedule.service.ScheduleMonthlyPlanRuleViolationService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ScheduleMonthlyPlanDetailServiceImpl extends ServiceImpl<ScheduleMonthlyPlanDetailMapper, ScheduleMonthlyPlanDetail>
        implements ScheduleMonthlyPlanDetailService {

    private final static Logger log = LoggerFactory.getLogger(ScheduleMonthlyPlanDetailServiceImpl.class);

    @Autowired
    private ScheduleMonthlyPlanDetailConverter converter;

    /**
     * Used only by getListByParentIds. The deletes go through ruleViolationService below, which is
     * injected with the same interface type.
     */
    @Autowired
    private ScheduleMonthlyPlanRuleViolationService violationService;

    @Autowired
    private ScheduleMonthlyPlanRuleViolationService ruleViolationService;

    @Override
    public ScheduleMonthlyPlanDetailVo getById(Long id) {
        if (id == null) {
            return null;
        }
        ScheduleMonthlyPlanDetail entity = baseMapper.selectById(id);
        return converter.toVO(entity);
    }

    @Override
    public Integer save(ScheduleMonthlyPlanDetailDto dto) {
        if (dto == null) {
            log.info("save data is null");
            return null;
        }
        ScheduleMonthlyPlanDetail entity = converter.toEntity(dto);
        return baseMapper.insert(entity);
    }

    @Override
    public Integer update(ScheduleMonthlyPlanDetailDto dto) {
        // A DTO without an id is rejected, because updateById has no key to match on.
        if (dto == null || dto.getId() == null) {
            log.info("update data is null");
            return null;
        }
        ScheduleMonthlyPlanDetail entity = converter.toEntity(dto);
        return baseMapper.updateById(entity);
    }

    @Override
    public String deleteById(Long id) {
        if (id == null) {
            return "Bad request!";
        }
        this.update(new LambdaUpdateWrapper<ScheduleMonthlyPlanDetail>()
                .eq(ScheduleMonthlyPlanDetail::getId, id)
                .set(ScheduleMonthlyPlanDetail::getIsDeleted, 1)
                .set(ScheduleMonthlyPlanDetail::getUpdateBy, SecurityUtil.getUserId())
        );
        return "";
    }

    @Override
    public List<ScheduleMonthlyPlanDetailVo> getListByParentIds(List<Long> parentIds) {
        ScheduleMonthlyPlanDetailQuery query = new ScheduleMonthlyPlanDetailQuery();
        query.setPlanIdList(parentIds);
        List<ScheduleMonthlyPlanDetailVo> planDetailsVo = getList(query);
        // If no details are found, this list is empty and the violation service returns an empty
        // list without querying.
        List<Long> ids = planDetailsVo.stream().map(ScheduleMonthlyPlanDetailVo::getId).collect(Collectors.toList());
        List<ScheduleMonthlyPlanRuleViolationVo> planRuleViolationVoList = violationService.getListByParentIds(ids);
        // groupingBy throws NullPointerException on a null key, so every violation needs a
        // non-null planDetailId.
        Map<Long, List<ScheduleMonthlyPlanRuleViolationVo>> violationMap = planRuleViolationVoList.stream().collect(Collectors.groupingBy(ScheduleMonthlyPlanRuleViolationVo::getPlanDetailId));

        for (ScheduleMonthlyPlanDetailVo planDetailVo : planDetailsVo) {
            List<ScheduleMonthlyPlanRuleViolationVo> violations = violationMap.get(planDetailVo.getId());
            planDetailVo.setDetails(violations != null ? violations : new ArrayList<>());
        }

        return planDetailsVo;
    }


    @Override
    public void deleteByIds(List<Long> ids) {
        if (!ids.isEmpty()) {
            LambdaQueryWrapper<ScheduleMonthlyPlanDetail> delWrapper = new LambdaQueryWrapper<>();
            delWrapper.in(ScheduleMonthlyPlanDetail::getId, ids);
            this.getBaseMapper().delete(delWrapper);
            ruleViolationService.deleteByParentIds(ids);
        }
    }

    @Override
    public void deleteByParentId(Long parentId) {
        if (parentId != null) {
            // The detail ids are read before the delete, because once those rows are gone they can
            // no longer be found by plan id. Violations are keyed by detail id, not plan id.
            ScheduleMonthlyPlanDetailQuery query = new ScheduleMonthlyPlanDetailQuery();
            List<Long> parentIds = new ArrayList<>();
            parentIds.add(parentId);
            query.setPlanIdList(parentIds);
            List<ScheduleMonthlyPlanDetailVo> planDetails = getList(query);
            List<Long> planDetailIds = planDetails.stream().map(ScheduleMonthlyPlanDetailVo::getId).collect(Collectors.toList());

            LambdaQueryWrapper<ScheduleMonthlyPlanDetail> delWrapper = new LambdaQueryWrapper<>();
            delWrapper.eq(ScheduleMonthlyPlanDetail::getPlanId, parentId);
            this.getBaseMapper().delete(delWrapper);
            // If the plan had no details, the id list is empty and the violation service skips its
            // delete.
            ruleViolationService.deleteByParentIds(planDetailIds);
        }
    }


    @Override
    public List<ScheduleMonthlyPlanDetailVo> getList(ScheduleMonthlyPlanDetailQuery query) {
        return baseMapper.getList(query);
    }

}
