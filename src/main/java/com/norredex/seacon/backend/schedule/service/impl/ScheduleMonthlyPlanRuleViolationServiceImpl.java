/*
 * Stores the rule violations recorded against monthly plan details, each linked to a detail
 * through planDetailId. Single-row reads and writes convert between DTO, entity and VO with the
 * injected converter. The batch insert goes through the injected service bean. Reads and bulk
 * deletes by parent filter on planDetailId. mergeEntitiesWithDuplicates builds one violation out
 * of several in memory and writes nothing to the database.
 */
package com.norredex.seacon.backend.schedule.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.schedule.dao.ScheduleMonthlyPlanRuleViolationMapper;
import com.norredex.seacon.backend.schedule.mapstruct.ScheduleMonthlyPlanRuleViolationConverter;
import com.norredex.seacon.backend.schedule.model.dto.ScheduleMonthlyPlanRuleViolationDto;
import com.norredex.seacon.backend.schedule.model.entity.ScheduleMonthlyPlanRuleViolation;
import com.norredex.seacon.backend.schedule.model.vo.ScheduleMonthlyPlanRuleViolationVo;
import com.norredex.seacon.backend.schedule.service.ScheduleMonthlyPlanRuleViolationService;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ScheduleMonthlyPlanRuleViolationServiceImpl extends ServiceImpl<ScheduleMonthlyPlanRuleViolationMapper, ScheduleMonthlyPlanRuleViolation>
        implements ScheduleMonthlyPlanRuleViolationService {

    private final static Logger log = LoggerFactory.getLogger(ScheduleMonthlyPlanRuleViolationServiceImpl.class);

    /**
     * A bean of this same service interface. saveDtoBatch calls saveBatch through it rather than
     * on this.
     */
    @Autowired
    private ScheduleMonthlyPlanRuleViolationService ruleViolationService;

    @Autowired
    private ScheduleMonthlyPlanRuleViolationConverter converter;

    @Override
    public ScheduleMonthlyPlanRuleViolationVo getById(Long id) {
        if (id == null) {
            return null;
        }
        ScheduleMonthlyPlanRuleViolation entity = baseMapper.selectById(id);
        return converter.toVO(entity);
    }

    @Override
    public Integer save(ScheduleMonthlyPlanRuleViolationDto dto) {
        if (dto == null) {
            log.info("save data is null");
            return null;
        }
        ScheduleMonthlyPlanRuleViolation entity = converter.toEntity(dto);
        return baseMapper.insert(entity);
    }

    @Override
    public boolean saveDtoBatch(List<ScheduleMonthlyPlanRuleViolationDto> dtoList) {
        if (dtoList == null || dtoList.isEmpty()) {
            log.info("save data is null");
            return false;
        }
        List<ScheduleMonthlyPlanRuleViolation> entities = converter.toEntity(dtoList);
        return ruleViolationService.saveBatch(entities);
    }

    @Override
    public Integer update(ScheduleMonthlyPlanRuleViolationDto dto) {
        if (dto == null || dto.getId() == null) {
            log.info("update data error, dto:{}", dto);
            return null;
        }
        ScheduleMonthlyPlanRuleViolation entity = converter.toEntity(dto);
        return baseMapper.updateById(entity);
    }

    @Override
    public String deleteById(Long id) {
        if (id == null) {
            return "Bad request!";
        }
        this.update(new LambdaUpdateWrapper<ScheduleMonthlyPlanRuleViolation>()
                .eq(ScheduleMonthlyPlanRuleViolation::getId, id)
                .set(ScheduleMonthlyPlanRuleViolation::getIsDeleted, 1)
                .set(ScheduleMonthlyPlanRuleViolation::getUpdateBy, SecurityUtil.getUserId())
        );
        return "";
    }


    @Override
    public ScheduleMonthlyPlanRuleViolation mergeEntitiesWithDuplicates(List<ScheduleMonthlyPlanRuleViolation> entities) {
        if (entities == null || entities.isEmpty()) {
            return null;
        }

        // 合并为一条：时间取最早开始与最晚结束，消息以逗号拼接
        LocalDateTime minStartTime = entities.stream()
                .map(ScheduleMonthlyPlanRuleViolation::getDateFrom)
                .min(LocalDateTime::compareTo)
                .orElse(null);

        // Example: the ranges 1st 08:00 to 2nd 10:00 and 3rd 09:00 to 5th 18:00 merge into 1st
        // 08:00 to 5th 18:00, even though the gap between them was not covered.
        LocalDateTime maxEndTime = entities.stream()
                .map(ScheduleMonthlyPlanRuleViolation::getDateTo)
                .max(LocalDateTime::compareTo)
                .orElse(null);

        // Messages keep the input order, so messages A and B give "A,B". A null message is written
        // as the text null.
        String mergedMsg = entities.stream().map(ScheduleMonthlyPlanRuleViolation::getMessage).collect(Collectors.joining(","));
        String mergedMsgEn = entities.stream().map(ScheduleMonthlyPlanRuleViolation::getMessageEn).collect(Collectors.joining(","));

        // Only the two messages and the two dates are set. id, planDetailId and all other fields
        // stay at their defaults and are left to the caller.
        ScheduleMonthlyPlanRuleViolation violation = new ScheduleMonthlyPlanRuleViolation();
        violation.setMessage(mergedMsg);
        violation.setMessageEn(mergedMsgEn);
        violation.setDateFrom(minStartTime);
        violation.setDateTo(maxEndTime);

        return violation;
    }

    @Override
    public void deleteByParentIds(List<Long> parentIds) {
        if (parentIds != null && !parentIds.isEmpty()) {
            LambdaQueryWrapper<ScheduleMonthlyPlanRuleViolation> delWrapper = new LambdaQueryWrapper<>();
            delWrapper.in(ScheduleMonthlyPlanRuleViolation::getPlanDetailId, parentIds);
            this.getBaseMapper().delete(delWrapper);
        }
    }


    @Override
    public List<ScheduleMonthlyPlanRuleViolationVo> getListByParentIds(List<Long> parentIds) {
        // Only rows with isDeleted 0 are returned, so violations removed by deleteById are left
        // out. A plan without details has none (and IN () is no SQL).
        if (parentIds == null || parentIds.isEmpty()) {
            return new ArrayList<>();
        }
        List<ScheduleMonthlyPlanRuleViolation> entityList = baseMapper.selectList(new LambdaQueryWrapper<ScheduleMonthlyPlanRuleViolation>()
                .eq(ScheduleMonthlyPlanRuleViolation::getIsDeleted, 0)
                .in(ScheduleMonthlyPlanRuleViolation::getPlanDetailId, parentIds));
        return converter.toVO(entityList);
    }


}
