/*
 * Declares access to the rule violation records of a monthly plan, grouped by parent id for batch
 * loading and deletion. Violations are saved one DTO at a time or as a list, and a merge step
 * folds a list of entities that holds duplicates into one entity.
 */
package com.norredex.seacon.backend.schedule.service;

import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.schedule.model.dto.ScheduleMonthlyPlanRuleViolationDto;
import com.norredex.seacon.backend.schedule.model.entity.ScheduleMonthlyPlanRuleViolation;
import com.norredex.seacon.backend.schedule.model.vo.ScheduleMonthlyPlanRuleViolationVo;

import java.util.List;

public interface ScheduleMonthlyPlanRuleViolationService extends BaseService<ScheduleMonthlyPlanRuleViolation> {

    ScheduleMonthlyPlanRuleViolationVo getById(Long id);


    Integer save(ScheduleMonthlyPlanRuleViolationDto scheduleMonthlyPlanRuleViolationDto);


    boolean saveDtoBatch(List<ScheduleMonthlyPlanRuleViolationDto> scheduleMonthlyPlanRuleViolationDtoList);


    Integer update(ScheduleMonthlyPlanRuleViolationDto scheduleMonthlyPlanRuleViolationDto);


    String deleteById(Long id);


    /**
     * Takes a list of entities and returns one entity, so duplicate entries end up as a single
     * record.
     */
    ScheduleMonthlyPlanRuleViolation mergeEntitiesWithDuplicates(List<ScheduleMonthlyPlanRuleViolation> entityList);


    /**
     * Takes a list of parent ids, which pairs with getListByParentIds for clearing and reloading
     * the violations of several plans.
     */
    void deleteByParentIds(List<Long> parentIds);


    List<ScheduleMonthlyPlanRuleViolationVo> getListByParentIds(List<Long> parentIds);
}
