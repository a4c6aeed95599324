/*
 * Stores and computes monthly crew rest plans: a header row per seafarer and month, per-day detail
 * rows, and rule-violation rows hung on each detail. Reads join headers to their details in one
 * grouped lookup; writes store the header, then the details, then the violations keyed by detail
 * id, then send the plan with its details and violations to SendUtil for target "base". The three
 * synchronized calculating methods first load the vessel's enabled rules, the holiday list and the
 * seafarer's overtime settings into shared fields, then call calcPlanCompliance for each day.
 * calcPlanCompliance merges the rule and overtime violations that MonthlyPlanCalcValidator reports
 * into one violation per day. importDefaultPlan builds the days from a rank task template, clipped
 * to the seafarer's time on board, and keeps days that are locked.
 */
package com.norredex.seacon.backend.schedule.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.base.BaseAssignIDEntity;
import com.norredex.seacon.backend.crew.service.CrewSeafarerServiceQualificationInfoService;
import com.norredex.seacon.backend.schedule.dao.ScheduleMonthlyPlanMapper;
import com.norredex.seacon.backend.schedule.mapstruct.ScheduleMonthlyPlanConverter;
import com.norredex.seacon.backend.schedule.mapstruct.ScheduleMonthlyPlanDetailConverter;
import com.norredex.seacon.backend.schedule.mapstruct.ScheduleMonthlyPlanRuleViolationConverter;
import com.norredex.seacon.backend.schedule.model.dto.ScheduleMonthlyPlanDetailDto;
import com.norredex.seacon.backend.schedule.model.dto.ScheduleMonthlyPlanDto;
import com.norredex.seacon.backend.schedule.model.dto.ScheduleMonthlyPlanRuleViolationDto;
import com.norredex.seacon.backend.schedule.model.entity.ScheduleMonthlyPlan;
import com.norredex.seacon.backend.schedule.model.entity.ScheduleMonthlyPlanDetail;
import com.norredex.seacon.backend.schedule.model.entity.ScheduleMonthlyPlanRuleViolation;
import com.norredex.seacon.backend.schedule.model.query.ScheduleCrewDailyTaskQuery;
import com.norredex.seacon.backend.schedule.model.query.ScheduleMonthlyPlanDetailQuery;
import com.norredex.seacon.backend.schedule.model.query.ScheduleMonthlyPlanQuery;
import com.norredex.seacon.backend.schedule.model.query.ScheduleRankTaskPlanDetailQuery;
import com.norredex.seacon.backend.schedule.model.query.ScheduleVesselRuleMappingDetailQuery;
import com.norredex.seacon.backend.schedule.model.vo.ScheduleCountryHolidayVo;
import com.norredex.seacon.backend.schedule.model.vo.ScheduleCrewDailyTaskVo;
import com.norredex.seacon.backend.schedule.model.vo.ScheduleCrewOvertimeSettingsVo;
import com.norredex.seacon.backend.schedule.model.vo.ScheduleMonthlyPlanDetailVo;
import com.norredex.seacon.backend.schedule.model.vo.ScheduleMonthlyPlanHeadVo;
import com.norredex.seacon.backend.schedule.model.vo.ScheduleMonthlyPlanRuleViolationVo;
import com.norredex.seacon.backend.schedule.model.vo.ScheduleMonthlyPlanVo;
import com.norredex.seacon.backend.schedule.model.vo.ScheduleRankTaskPlanDetailVo;
import com.norredex.seacon.backend.schedule.model.vo.ScheduleRankTaskPlanVo;
import com.norredex.seacon.backend.schedule.model.vo.ScheduleVesselRuleMappingDetailVo;
import com.norredex.seacon.backend.schedule.service.ScheduleCountryHolidayService;
import com.norredex.seacon.backend.schedule.service.ScheduleCrewDailyTaskService;
import com.norredex.seacon.backend.schedule.service.ScheduleCrewOvertimeSettingsService;
import com.norredex.seacon.backend.schedule.service.ScheduleMonthlyPlanDetailService;
import com.norredex.seacon.backend.schedule.service.ScheduleMonthlyPlanRuleViolationService;
import com.norredex.seacon.backend.schedule.service.ScheduleMonthlyPlanService;
import com.norredex.seacon.backend.schedule.service.ScheduleRankTaskPlanDetailService;
import com.norredex.seacon.backend.schedule.service.ScheduleRankTaskPlanService;
import com.norredex.seacon.backend.schedule.service.ScheduleVesselRuleMappingDetailService;
import com.norredex.seacon.backend.schedule.service.ScheduleVesselRuleMappingService;
import com.norredex.seacon.backend.schedule.utils.HalfHourGanttChartUtil;
import com.norredex.seacon.backend.schedule.utils.LocalDateRange;
import com.norredex.seacon.backend.schedule.utils.MonthlyPlanCalcValidator;
import com.norredex.seacon.backend.system.trans.dto.DataTransDto;
import com.norredex.seacon.backend.system.trans.handler.SendUtil;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 船员作息月度计划 服务实现类
 * </p>
 *
 */
@Slf4j
@RequiredArgsConstructor
@Service
public class ScheduleMonthlyPlanServiceImpl extends ServiceImpl<ScheduleMonthlyPlanMapper, ScheduleMonthlyPlan> implements ScheduleMonthlyPlanService {

    private final ScheduleMonthlyPlanConverter converter;
    private final ScheduleMonthlyPlanDetailService planDetailService;
    private final ScheduleMonthlyPlanDetailConverter planDetailConverter;
    private final ScheduleMonthlyPlanRuleViolationService ruleViolationService;
    private final ScheduleMonthlyPlanRuleViolationConverter ruleViolationConverter;
    private final ScheduleRankTaskPlanService taskPlanService;
    private final ScheduleRankTaskPlanDetailService taskPlanDetailService;
    private final ScheduleVesselRuleMappingDetailService vesselRuleMappingDetailService;
    private final ScheduleCountryHolidayService holidayService;
    private final ScheduleCrewOvertimeSettingsService overtimeSettingsService;
    private final ScheduleCrewDailyTaskService crewTaskService;
    private final CrewSeafarerServiceQualificationInfoService serviceQualificationInfoService;
    private final ScheduleVesselRuleMappingService ruleMappingService;

    /**
     * Injected by field rather than by the Lombok constructor, which only takes the final fields
     * above.
     */
    @Resource
    private SendUtil sendUtil;

    /**
     * These three fields belong to the single shared service instance. Every load replaces them,
     * and each calculating method reads them right after its own load. The calculating methods are
     * synchronized, so one request's load and reads are never mixed with another's.
     */
    List<ScheduleVesselRuleMappingDetailVo> defaultRuleList;
    List<ScheduleCountryHolidayVo> defaultHolidayList;
    ScheduleCrewOvertimeSettingsVo defaultOvertimeSet;
    /**
     * Every calculating method parses this with Long.valueOf, so it must hold a numeric string or
     * those methods throw NumberFormatException.
     */
    @Value("${ship.code}")
    private String shipCode;

    @Override
    public ScheduleMonthlyPlanVo getById(Long id) {
        // A null id short-circuits before any database call.
        if (id == null) {
            return null;
        }

        ScheduleMonthlyPlan entity = baseMapper.selectById(id);
        return converter.toVO(entity);
    }

    @Override
    public ScheduleMonthlyPlanVo getPlanByMonth(ScheduleMonthlyPlanQuery query) {
        // When several plans match, the first in the mapper's order is taken.
        List<ScheduleMonthlyPlanVo> planVoList = getList(query);
        if (planVoList == null || planVoList.isEmpty()) {
            // An empty VO with a null id, not null, is returned when nothing matches, so callers
            // test getId() to tell "no plan".
            return new ScheduleMonthlyPlanVo();
        }

        return planVoList.get(0);
    }

    @Override
    public List<ScheduleMonthlyPlanVo> getList(ScheduleMonthlyPlanQuery query) {
        List<ScheduleMonthlyPlanVo> planVoList = baseMapper.getList(query);
        // Returning early avoids a detail lookup with an empty id list.
        if (planVoList.isEmpty()) {
            return planVoList;
        }

        List<Long> ids = planVoList.stream().map(ScheduleMonthlyPlanVo::getId).collect(Collectors.toList());
        // All details for every loaded header come back in one call and are grouped by planId,
        // instead of one query per plan.
        List<ScheduleMonthlyPlanDetailVo> planDetailVoList = planDetailService.getListByParentIds(ids);
        Map<Long, List<ScheduleMonthlyPlanDetailVo>> detailMap = planDetailVoList.stream().collect(Collectors.groupingBy(ScheduleMonthlyPlanDetailVo::getPlanId));

        for (ScheduleMonthlyPlanVo planVo : planVoList) {
            // A plan with no detail rows gets null details, not an empty list, because the map has
            // no key for it.
            List<ScheduleMonthlyPlanDetailVo> details = detailMap.get(planVo.getId());
            planVo.setDetails(details);
        }

        return planVoList;
    }

    @Override
    public Integer save(ScheduleMonthlyPlanDto dto) {
        if (dto == null) {
            log.info("save data is null");
            return null;
        }

        // The plan is an upsert keyed by vessel, seafarer, seafarer record, year and month, looked
        // up below.
        ScheduleMonthlyPlan entity = converter.toEntity(dto);

        //查找是否有旧数据
        ScheduleMonthlyPlanQuery query = new ScheduleMonthlyPlanQuery();
        query.setVesselId(dto.getVesselId());
        query.setSeafarerId(dto.getSeafarerId());
        query.setSeafarerRecordId(dto.getSeafarerRecordId());
        query.setPlanYear(dto.getPlanYear());
        query.setPlanMonth(dto.getPlanMonth());

        ScheduleMonthlyPlanVo planOldVo = getPlanByMonth(query);
        // Reusing the stored id makes saveOrUpdate update that month's plan instead of inserting a
        // second header for the same month.
        if (planOldVo != null && planOldVo.getId() != null) {
            entity.setId(planOldVo.getId());
        }
        this.saveOrUpdate(entity);
        // A manual save (isImport null or 0) drops every stored detail so the submitted list
        // replaces them; an import (isImport 1, as set by importDefaultPlan) leaves stored details
        // in place, so locked days it kept survive.
        if (dto.getIsImport() == null || dto.getIsImport() == 0) {
            planDetailService.deleteByParentId(entity.getId());
        }

        List<ScheduleMonthlyPlanDetail> planDetailList = new ArrayList<>();
        List<ScheduleMonthlyPlanRuleViolation> ruleViolationList = new ArrayList<>();

        //保存细项内的作息
        List<ScheduleMonthlyPlanDetail> items = entity.getDetails();
        if (CollectionUtils.isNotEmpty(items)) {
            for (ScheduleMonthlyPlanDetail item : items) {
                // Each detail is tied to the header id, which is set only after saveOrUpdate
                // above, so the header must be written first.
                item.setPlanId(entity.getId());;
            }
            planDetailList.addAll(items);
            // The batch write must come before the loop below, which reads detail.getId() to link
            // violations to newly inserted rows.
            planDetailService.saveOrUpdateBatch(planDetailList);
        }

        for (ScheduleMonthlyPlanDetail detail : planDetailList) {
            List<ScheduleMonthlyPlanRuleViolation> violations = detail.getDetails();
            if (CollectionUtils.isNotEmpty(violations)) {
                for (ScheduleMonthlyPlanRuleViolation violation : violations) {
                    // Violations carried on each detail entity are pointed at their detail row
                    // before one batch write for all days.
                    violation.setPlanDetailId(detail.getId());
                }
                ruleViolationList.addAll(violations);
            }
        }
        ruleViolationService.saveOrUpdateBatch(ruleViolationList);

        // Synchronisation runs after all writes so the payload is re-read from stored rows.
        sendToDataSync(entity);

        // 0 means stored; a null dto yields null instead.
        return 0;
    }

    @Override
    public Integer update(ScheduleMonthlyPlanDto dto) {
        // Only the header is written here; details and violations stay as they are.
        if(dto == null || dto.getId() == null){
            log.info("update data error, dto:{}", dto);
            return null;
        }
        ScheduleMonthlyPlan entity = converter.toEntity(dto);

        return baseMapper.updateById(entity);
    }

    @Override
    public String deleteById(Long id) {
        // Returns "Bad request!" for a null id and an empty string after deletion.
        if (id == null) {
            return "Bad request!";
        }
        this.removeById(id);

        // Details are removed by parent id after the header, so none keeps pointing at a live
        // plan.
        planDetailService.deleteByParentId(id);

        return "";
    }

    //加载默认数据
    public void getDefaultInfo(Long shipId, Integer planYear, Long seafarerId, Long seafarerRecordId) {
        // Fills all three shared fields; a calculating method must call this (or both helpers)
        // before reading them.
        getRuleAndHoliday(shipId, planYear);
        getDefaultOverTime(shipId, seafarerId, seafarerRecordId);
    }

    /**
     * 获取默认的休息规则和假日的列表
     */
    public void getRuleAndHoliday(Long shipId, Integer planYear) {
        // Both lists are reset first, so a null shipId or year leaves empty lists rather than the
        // previous request's data.
        defaultRuleList = new ArrayList<>();
        defaultHolidayList = new ArrayList<>();
        if (shipId == null) {
            return;
        }
        ScheduleVesselRuleMappingDetailQuery ruleQuery = new ScheduleVesselRuleMappingDetailQuery();
        ruleQuery.setVesselId(shipId.intValue());
        // Rules load whenever a ship id is given, even if the year is null.
        defaultRuleList = vesselRuleMappingDetailService.getEnableList(ruleQuery);

        // Without a year the holiday list stays empty, so holiday-based overtime checks see no
        // holidays.
        if (planYear == null) {
            return;
        }
        //获取国家code
        String countryCode = overtimeSettingsService.getCountryCode("ship_nationality", null, shipId);
        defaultHolidayList = holidayService.getList(countryCode, planYear);
    }

    //获取默认加班条件
    public void getDefaultOverTime(Long shipId, Long seafarerId, Long seafarerRecordId) {
        // The default is an empty settings object with a null id; calcPlanCompliance skips
        // overtime checks for it, so without both seafarer ids no overtime violations are
        // computed.
        defaultOvertimeSet = new ScheduleCrewOvertimeSettingsVo();
        if (shipId == null) {
            return;
        }

        if (seafarerId != null && seafarerRecordId != null) {
            defaultOvertimeSet = overtimeSettingsService.getDataByVesselAndCrew(shipId, seafarerId, seafarerRecordId);
            return;
        }
    }

    //获取每天有效的休息规则
    public List<ScheduleVesselRuleMappingDetailVo> getEnableRuleList(List<ScheduleVesselRuleMappingDetailVo> ruleList, LocalDate planDate) {
        // Keeps rules whose dateFrom..dateTo span contains planDate, both ends inclusive, compared
        // by calendar day; for a rule running from the 1st to the 10th, plan days on the 1st and
        // the 10th match and the 11th does not. Both rule dates must be non-null or toLocalDate
        // throws.
        return ruleList.stream().filter(rule -> {
            // 转换为 LocalDate
            LocalDate startDate = rule.getDateFrom().toLocalDate();
            LocalDate endDate = rule.getDateTo().toLocalDate();

            // 检查 planDate 是否在范围内
            return (planDate.isEqual(startDate) || planDate.isAfter(startDate)) &&
                    (planDate.isEqual(endDate) || planDate.isBefore(endDate));
        }).collect(Collectors.toList());
    }

    @Override
    public synchronized ScheduleMonthlyPlanDto realtimeComputation(ScheduleMonthlyPlanDto planDto) {
        List<ScheduleMonthlyPlanDetailDto> allPlanList = planDto.getDetails();
        List<ScheduleMonthlyPlanDetailDto> newPlanDetailDtoList = new ArrayList<>();

        // Sorts the caller's own list in place by dateFrom, so each day is checked against an
        // ordered month; a null dateFrom makes the comparator throw.
        allPlanList.sort(Comparator.comparing(ScheduleMonthlyPlanDetailDto::getDateFrom));

        getDefaultInfo(Long.valueOf(this.shipCode),planDto.getPlanYear(),planDto.getSeafarerId(),planDto.getSeafarerRecordId());

        for (ScheduleMonthlyPlanDetailDto planDetailDto : allPlanList) {
            List<ScheduleVesselRuleMappingDetailVo> enableRuleList = getEnableRuleList(defaultRuleList,planDetailDto.getPlanDate());
            try {
                newPlanDetailDtoList.add(planDetailDto);
                // Old violations are cleared before recalculating, because calcPlanCompliance sets
                // details only when it finds some, so a day that now passes ends with null
                // details.
                planDetailDto.setDetails(null);
                // Each day is evaluated against the whole month list, later days included.
                calcPlanCompliance(planDetailDto, allPlanList, enableRuleList, defaultHolidayList, defaultOvertimeSet);
            } catch (Exception e) {
                // A failing day is logged and still returned, with its violations cleared.
                log.info("MonthlyPlan_PlanDate_" + planDetailDto.getDateFrom().toString() + ":" + e.getMessage());
            }
        }

        // The result holds the same detail objects in sorted order, now carrying fresh violations.
        planDto.setDetails(newPlanDetailDtoList);
        return planDto;
    }

    @Override
    public ScheduleMonthlyPlanVo planDtoToVoWithTaskInfo(ScheduleMonthlyPlanDto planDto){
        ScheduleCrewDailyTaskQuery crewTaskQuery = new ScheduleCrewDailyTaskQuery();
        crewTaskQuery.setVesselId(Long.valueOf(this.shipCode).intValue());
        // Loads the vessel's crew daily tasks to decorate each plan day with the task's type, code
        // and colour.
        List<ScheduleCrewDailyTaskVo> taskVoList = crewTaskService.queryByPage(crewTaskQuery).getRecords();

        ScheduleMonthlyPlan plan = converter.toEntity(planDto);
        ScheduleMonthlyPlanVo planVo = converter.toVO(plan);

        if(planVo == null || planVo.getDetails() == null || planVo.getDetails().isEmpty()){
            return planVo;
        }

        for (ScheduleMonthlyPlanDetailVo planDetailVo : planVo.getDetails()) {
            // Each detail must carry a non-null taskId; a day whose task is not in the loaded list
            // gets an empty task, so its type, code and colour become null.
            ScheduleCrewDailyTaskVo taskVo = taskVoList.stream()
                    .filter(crewTaskVo -> planDetailVo.getTaskId().equals(crewTaskVo.getId()))
                    .findFirst()
                    .orElse(new ScheduleCrewDailyTaskVo());
            planDetailVo.setTaskType(taskVo.getType());
            planDetailVo.setTaskCode(taskVo.getCode());
            planDetailVo.setTaskColor(taskVo.getColour());
        }
        return planVo;
    }

    /**
     * 导入默认数据方法
     */
    @Override
    public synchronized ScheduleMonthlyPlanDto importDefaultPlan(ScheduleMonthlyPlanDto planDto) {
        // Import window defaults to the whole current month: first day to last day.
        if (planDto.getImportStartTime() == null) {
            planDto.setImportStartTime(YearMonth.now().atDay(1));
        }
        if (planDto.getImportEndTime() == null) {
            planDto.setImportEndTime(YearMonth.now().atEndOfMonth());
        }
        if (planDto.getPlanYear() == null || planDto.getPlanMonth() == null) {
            // Year and month come from the window start when either is absent; a window starting
            // on the 1st of March gives planMonth 3.
            planDto.setPlanYear(planDto.getImportStartTime().getYear());
            planDto.setPlanMonth(planDto.getImportStartTime().getMonthValue());
        }

        getRuleAndHoliday(Long.valueOf(shipCode), planDto.getPlanYear());
        //准备数据
        Long seafarerId = planDto.getSeafarerId();
        Long seafarerRecordId = planDto.getSeafarerRecordId();
        Long rankId = planDto.getRankId();
        Long rankTaskPlanId = planDto.getRankTaskPlanId();
        LocalDate signOnDate = planDto.getSignOnDate();
        LocalDate downBoardDate =null;
        // Overtime settings are loaded separately here, so the three shared fields are set as
        // getDefaultInfo would set them.
        getDefaultOverTime(Long.valueOf(shipCode), seafarerId, seafarerRecordId);

        ScheduleMonthlyPlanQuery query = new ScheduleMonthlyPlanQuery();
        query.setSeafarerId(seafarerId);
        query.setSeafarerRecordId(seafarerRecordId);
        query.setPlanYear(planDto.getPlanYear());
        query.setPlanMonth(planDto.getPlanMonth());

        ScheduleMonthlyPlan existingPlan = getOneMonthlyPlanEntity(query);
        List<ScheduleMonthlyPlanDetail> lockedPlans = new ArrayList<>();
        List<ScheduleMonthlyPlanDetail> unlockedPlans = new ArrayList<>();
        // getOneMonthlyPlanEntity returns an empty entity with a null id when no plan exists,
        // which skips the lock handling.
        if (existingPlan.getId() != null && existingPlan.getDetails() != null) {
            // 过滤锁定和未锁定的计划
            Map<Integer, List<ScheduleMonthlyPlanDetail>> groupedPlans = existingPlan.getDetails().stream()
                    .collect(Collectors.groupingBy(ScheduleMonthlyPlanDetail::getIsLock));
            // 获取锁定和未锁定的计划列表
            lockedPlans = groupedPlans.getOrDefault(1, new ArrayList<>());
            unlockedPlans = groupedPlans.getOrDefault(0, new ArrayList<>());

            // isDirectSave is unboxed here and below, so it must be non-null when a plan exists.
            if (planDto.getIsDirectSave() == 1) {
                // 删除未锁定的计划
                if (!unlockedPlans.isEmpty()) {
                    deleteUnLock(unlockedPlans);
                }
            }
        }

        // Calendar days of locked details, handed to the template query so those days can be told
        // apart from generated ones.
        List<LocalDate> lockDates = lockedPlans.stream().map(plan -> plan.getDateFrom().toLocalDate()).collect(Collectors.toList());

        // downBoardDate is null, which calculateDateRangeInMonth treats as open-ended, so the
        // range is the import window clipped only by sign-on.
        LocalDateRange range = calculateDateRangeInMonth(signOnDate, downBoardDate, planDto.getImportStartTime(), planDto.getImportEndTime());
        // Null means the seafarer was not on board at any point in the window; an empty DTO is
        // returned and nothing is stored.
        if (range == null) {
            log.info("导入日期内，船员不在船");
            return new ScheduleMonthlyPlanDto();
        }

        ScheduleRankTaskPlanVo taskPlanVo = taskPlanService.getPlanTempByRankId(rankId, planDto.getPlanYear(), planDto.getPlanMonth());
        if (taskPlanVo == null || taskPlanVo.getId() == null) {
            log.info("未找到使用的模板");
            return new ScheduleMonthlyPlanDto();
        }

        ScheduleRankTaskPlanDetailQuery rankTaskPlanQuery = new ScheduleRankTaskPlanDetailQuery();
        // An explicit rankTaskPlanId in the request overrides the template found for the rank; the
        // found template must still exist for the import to proceed.
        rankTaskPlanQuery.setParentId(rankTaskPlanId == null ? taskPlanVo.getId() : rankTaskPlanId);
        rankTaskPlanQuery.setSearchStartDate(range.getStart());
        rankTaskPlanQuery.setSearchEndDate(range.getEnd());
        rankTaskPlanQuery.setLockDateList(lockDates);

        List<ScheduleRankTaskPlanDetailVo> taskPlanDetail = taskPlanDetailService.generateListByPeriod(rankTaskPlanQuery);

        ScheduleMonthlyPlanDto importedPlan = new ScheduleMonthlyPlanDto();
        if (!lockedPlans.isEmpty()) {
            // Locked rows share their plan id, so the first one's planId makes the save below
            // update that header.
            importedPlan.setId(lockedPlans.get(0).getPlanId());
        }
        importedPlan.setVesselId(Long.valueOf(this.shipCode));
        importedPlan.setSeafarerId(seafarerId);
        importedPlan.setSeafarerRecordId(seafarerRecordId);
        importedPlan.setRankId(rankId);
        importedPlan.setPlanYear(planDto.getPlanYear());
        importedPlan.setPlanMonth(planDto.getPlanMonth());
        importedPlan.setRankTaskPlanId(planDto.getRankTaskPlanId());
        importedPlan.setIsImport(1);
        List<ScheduleMonthlyPlanDetailDto> newPlanDtoList = new ArrayList<>();

        // Locked days seed the list each generated day is checked against.
        List<ScheduleMonthlyPlanDetailDto> allPlanDtoList = planDetailConverter.toDTO(lockedPlans);

        for (ScheduleRankTaskPlanDetailVo taskPlanDetailVo : taskPlanDetail) {

            // 跳过没有明细记录的日期
            if (taskPlanDetailVo.getId() == null) {
                // Template entries with a null id have no task data for that date and produce no
                // plan day.
                continue;
            }

            List<ScheduleVesselRuleMappingDetailVo> enableRuleList = getEnableRuleList(defaultRuleList,taskPlanDetailVo.getPlanDate());

            ScheduleMonthlyPlanDetailDto planDetailDto = new ScheduleMonthlyPlanDetailDto();
            planDetailDto.setTaskId(taskPlanDetailVo.getTaskId());
            planDetailDto.setPlanDate(taskPlanDetailVo.getPlanDate());
            planDetailDto.setWeekDay(taskPlanDetailVo.getWeekDay());
            planDetailDto.setPlanTime(taskPlanDetailVo.getPlanTime());
            try {
                // Each generated day is appended before its check, so it is evaluated against
                // locked days plus the days generated before it, not later ones.
                allPlanDtoList.add(planDetailDto);
                calcPlanCompliance(planDetailDto, allPlanDtoList, enableRuleList, defaultHolidayList, defaultOvertimeSet);
            } catch (Exception e) {
                log.info("MonthlyPlan_PlanDate_" + taskPlanDetailVo.getPlanDate().toString() + ":" + e.getMessage());
            }


            // A day whose check threw is still imported, without violations.
            newPlanDtoList.add(planDetailDto);
        }

        // Only generated days are saved, with isImport 1, so save keeps the locked rows stored.
        if (!newPlanDtoList.isEmpty() && planDto.getIsDirectSave() == 1) {
            importedPlan.setIsImport(1);
            importedPlan.setDetails(newPlanDtoList);
            this.save(importedPlan);
        }

        // The caller always receives locked plus generated days; with isDirectSave not 1 nothing
        // was stored.
        importedPlan.setDetails(allPlanDtoList);
        return importedPlan;
    }

    @Override
    public synchronized void savePlanWithCalc(ScheduleMonthlyPlanDto monthlyPlanDto) {
        if (monthlyPlanDto == null) {
            log.info("save data is null");
            return;
        }

        // 年份或月份为空时使用当前年月
        if (monthlyPlanDto.getPlanYear() == null || monthlyPlanDto.getPlanMonth() == null) {
            monthlyPlanDto.setPlanYear(YearMonth.now().getYear());
            monthlyPlanDto.setPlanMonth(YearMonth.now().getMonthValue());
        }

        //保存总信息
        ScheduleMonthlyPlan monthlyPlan = converter.toEntity(monthlyPlanDto);
        // The header is upserted by its own id, without the month lookup that save performs.
        this.saveOrUpdate(monthlyPlan);

        List<ScheduleMonthlyPlanDetailDto> planDetailDtoList = monthlyPlanDto.getDetails();

        List<ScheduleMonthlyPlanDetail> newPlanDetailList = new ArrayList<>();
        List<ScheduleMonthlyPlanDetail> updatePlanDetailList = new ArrayList<>();
        // Details without an id are new inserts; details with an id are updates of stored rows.
        for (ScheduleMonthlyPlanDetailDto planDetailDto : planDetailDtoList) {
            planDetailDto.setPlanId(monthlyPlan.getId());
            if (planDetailDto.getId() == null) {
                newPlanDetailList.add(planDetailConverter.toEntity(planDetailDto));
            } else {
                updatePlanDetailList.add(planDetailConverter.toEntity(planDetailDto));
            }
        }

        // 删除不在更新数据中的明细和违规记录
        List<Long> updatePlanDetailIds = updatePlanDetailList.stream()
                .map(BaseAssignIDEntity::getId)
                .collect(Collectors.toList());

        LambdaQueryWrapper<ScheduleMonthlyPlanDetail> delPDWrapper = new LambdaQueryWrapper<>();
        delPDWrapper.eq(ScheduleMonthlyPlanDetail::getPlanId, monthlyPlan.getId());
        // With no detail to update (all new), every stored detail of the plan goes: NOT IN () is no SQL.
        delPDWrapper.notIn(!updatePlanDetailIds.isEmpty(), ScheduleMonthlyPlanDetail::getId, updatePlanDetailIds);
        // The doomed detail ids are read before the delete, since afterwards they can no longer be
        // selected for their violation cleanup.
        List<Long> removedPlanDetailIds = planDetailService.getBaseMapper().selectList(delPDWrapper).stream()
                .map(BaseAssignIDEntity::getId)
                .collect(Collectors.toList());
        planDetailService.getBaseMapper().delete(delPDWrapper);
        // Skipping an empty id list avoids an IN with no values.
        if (!removedPlanDetailIds.isEmpty()) {
            LambdaQueryWrapper<ScheduleMonthlyPlanRuleViolation> delRVWrapper = new LambdaQueryWrapper<>();
            delRVWrapper.in(ScheduleMonthlyPlanRuleViolation::getPlanDetailId, removedPlanDetailIds);
            ruleViolationService.getBaseMapper().delete(delRVWrapper);
        }

        // Inserts and updates run after the delete so the new rows, whose ids are not in the
        // update list, are not removed by it.
        planDetailService.saveBatch(newPlanDetailList);
        planDetailService.updateBatchById(updatePlanDetailList);

        // Defaults are loaded after the writes and read straight away inside this synchronized
        // method.
        getDefaultInfo(Long.valueOf(shipCode), monthlyPlan.getPlanYear(), monthlyPlan.getSeafarerId(), monthlyPlan.getSeafarerRecordId());

        // 从数据库中查询明细
        List<ScheduleMonthlyPlanDetail> plans = planDetailService.getBaseMapper().
                selectList(new LambdaQueryWrapper<ScheduleMonthlyPlanDetail>()
                        .eq(ScheduleMonthlyPlanDetail::getIsDeleted, 0)
                        .eq(ScheduleMonthlyPlanDetail::getPlanId, monthlyPlan.getId()));

        Map<Integer, List<ScheduleMonthlyPlanDetail>> groupedPlans = plans.stream()
                .collect(Collectors.groupingBy(ScheduleMonthlyPlanDetail::getIsLock));
        // Only unlocked days are recalculated; locked days keep their stored violations and only
        // serve as context.
        List<ScheduleMonthlyPlanDetail> unlockedPlans = groupedPlans.getOrDefault(0, new ArrayList<>());

        List<Long> planIds = unlockedPlans.stream()
                .map(BaseAssignIDEntity::getId)
                .collect(Collectors.toList());
        // Old violations of unlocked days are dropped before the new ones are written, so a day
        // never carries both sets.
        ruleViolationService.deleteByParentIds(planIds);

        List<ScheduleMonthlyPlanDetailDto> allPlansDto = planDetailConverter.toDTO(plans);
        List<ScheduleMonthlyPlanDetailDto> unlockedPlansDto = planDetailConverter.toDTO(unlockedPlans);
        calculateViolationForAllPlans(unlockedPlansDto, allPlansDto, defaultOvertimeSet, defaultRuleList, defaultHolidayList);

        List<ScheduleMonthlyPlanRuleViolation> ruleViolationList = new ArrayList<>();
        for (ScheduleMonthlyPlanDetailDto unlockedPlanDto : unlockedPlansDto) {
            List<ScheduleMonthlyPlanRuleViolationDto> items = unlockedPlanDto.getDetails();
            if (CollectionUtils.isNotEmpty(items)) {
                for (ScheduleMonthlyPlanRuleViolationDto item : items) {
                    // Fresh violations are linked to their detail id before one batch insert.
                    item.setPlanDetailId(unlockedPlanDto.getId());
                }
                ruleViolationList.addAll(ruleViolationConverter.toEntity(items));
            }
        }
        ruleViolationService.saveBatch(ruleViolationList);

        sendToDataSync(monthlyPlan);
    }

    @Override
    public void exportMonthlyPlan() {
        ScheduleMonthlyPlanQuery query = new ScheduleMonthlyPlanQuery();
        // Reads the plan with this fixed id; if none exists, get(0) throws
        // IndexOutOfBoundsException before any export.
        query.setId(1444684727664640L);
        ScheduleMonthlyPlanVo planVo = getList(query).get(0);
        HalfHourGanttChartUtil.createExcelGantt(planVo);
    }

    @Override
    public ScheduleMonthlyPlanHeadVo getPlanHead(ScheduleMonthlyPlanQuery query) {
        return baseMapper.getPlanHead(query);
    }

    //手动输入没有保存的数据点算合规检查方法
    public void calcPlanCompliance(ScheduleMonthlyPlanDetailDto plan, List<ScheduleMonthlyPlanDetailDto> planDtoList, List<ScheduleVesselRuleMappingDetailVo> ruleList, List<ScheduleCountryHolidayVo> holidayList, ScheduleCrewOvertimeSettingsVo overtimeSet) {
        List<ScheduleMonthlyPlanRuleViolation> ruleViolationList = new ArrayList<>();

        if (ruleList != null && !ruleList.isEmpty()) {
            for (ScheduleVesselRuleMappingDetailVo rule : ruleList) {
                // Each applicable rule passes its period hours, required hours, longest-rest count
                // and type to the validator, with this day and the whole list as entities; a null
                // result means the day meets that rule.
                ScheduleMonthlyPlanRuleViolation violation = MonthlyPlanCalcValidator.calcRuleViolation(planDetailConverter.toEntity(plan), planDetailConverter.toEntity(planDtoList), rule.getPeriodHours(), rule.getRuleHours(), rule.getLongestRestNum(), rule.getRuleType());
                if (null != violation) {
                    ruleViolationList.add(violation);
                }
            }
        }

        // Overtime is checked only when settings with an id were found, so the empty default from
        // getDefaultOverTime disables it.
        if (overtimeSet != null && overtimeSet.getId() != null) {
            List<ScheduleMonthlyPlanRuleViolation> overtimeViolationList = MonthlyPlanCalcValidator.calcOverTimeViolation(planDetailConverter.toEntity(plan), planDetailConverter.toEntity(planDtoList), holidayList, overtimeSet);
            ruleViolationList.addAll(overtimeViolationList);
        }

        if (!ruleViolationList.isEmpty()) {
            // All violations of the day are folded into one record, so each day carries at most
            // one violation DTO.
            ScheduleMonthlyPlanRuleViolation violation = ruleViolationService.mergeEntitiesWithDuplicates(ruleViolationList);
            List<ScheduleMonthlyPlanRuleViolationDto> ruleViolationDtoList = new ArrayList<>();
            ruleViolationDtoList.add(ruleViolationConverter.toDTO(violation));
            plan.setDetails(ruleViolationDtoList);
        }
    }

    //删除没有锁定的数据
    public void deleteUnLock(List<ScheduleMonthlyPlanDetail> unlockedPlans) {
        // Null or empty input returns before any delete call.
        if (unlockedPlans == null || unlockedPlans.isEmpty()) {

            return;
        }

        List<Long> planDetailIds = unlockedPlans.stream().map(BaseAssignIDEntity::getId).collect(Collectors.toList());
        planDetailService.deleteByIds(planDetailIds);
    }

    /**
     * 将所有不在锁定区的日期都重新计算
     */
    public void calculateViolationForAllPlans(List<ScheduleMonthlyPlanDetailDto> unlockedPlansDto,
                                              List<ScheduleMonthlyPlanDetailDto> allPlansDto,
                                              ScheduleCrewOvertimeSettingsVo overtimeSet,
                                              List<ScheduleVesselRuleMappingDetailVo> ruleList,
                                              List<ScheduleCountryHolidayVo> holidayList) {

        for (ScheduleMonthlyPlanDetailDto planDto : unlockedPlansDto) {
            try {
                // Locked days are skipped even if passed in; a null isLock throws inside the try
                // and is logged per day.
                if (planDto.getIsLock() == 1) {
                    continue;
                }

                // Violations are cleared first so a day that now passes ends with none.
                planDto.setDetails(null);
                List<ScheduleVesselRuleMappingDetailVo> enableRuleList = getEnableRuleList(ruleList,planDto.getPlanDate());

                // 计算作息
                calcPlanCompliance(planDto, allPlansDto, enableRuleList, holidayList, overtimeSet);
            } catch (Exception e) {
                // One failing day is logged by id and the loop continues with the next.
                log.info("MonthlyPlan_ID_" + planDto.getId().toString() + ":" + e.getLocalizedMessage());

            }
        }
    }



    /**
     * Returns the overlap of the on-board span and the month window, null when they do not meet. A
     * null sign-on or sign-off is open-ended. With sign-on on the 10th and a window of the 1st to
     * the 31st the result is the 10th to the 31st; a sign-on after the 31st gives null. monthStart
     * and monthEnd must be non-null.
     */
    public static LocalDateRange calculateDateRangeInMonth(LocalDate onDate, LocalDate offDate, LocalDate monthStart, LocalDate monthEnd) {
        // 将 null 值解释为默认的开始日期和结束日期
        onDate = onDate != null ? onDate : LocalDate.MIN;
        offDate = offDate != null ? offDate : LocalDate.MAX;

        // 如果 onDate 大于月末，或者 offDate 小于月初，返回 null
        if (onDate.isAfter(monthEnd)) {
            return null; // 没有日期范围在当前月内
        }

        if (offDate.isBefore(monthStart)) {
            return null; // 没有日期范围在当前月内
        }

        // 计算实际的开始日期和结束日期
        LocalDate actualStart = onDate.isBefore(monthStart) ? monthStart : onDate;
        LocalDate actualEnd = offDate.isAfter(monthEnd) ? monthEnd : offDate;

        // 返回新的 LocalDateRange 对象
        return new LocalDateRange(actualStart, actualEnd);
    }

    /**
     * 返回第一个匹配的月度计划实体，没有时返回空实体
     */
    public ScheduleMonthlyPlan getOneMonthlyPlanEntity(ScheduleMonthlyPlanQuery query) {
        // Reuses getList, so the returned entity carries its details converted along with it.
        List<ScheduleMonthlyPlan> planList = converter.voToEntity(this.getList(query));
        if (planList == null || planList.isEmpty()) {
            return new ScheduleMonthlyPlan();
        } else {
            return planList.get(0);
        }
    }


    /**
     * 同步信息到地面
     */
    private void sendToDataSync(ScheduleMonthlyPlan plan){
        //1.查询明细和违规
        ScheduleMonthlyPlanDetailQuery query=new ScheduleMonthlyPlanDetailQuery();
        List<Long> parentIds=new ArrayList<>();
        parentIds.add(plan.getId());
        query.setPlanIdList(parentIds);
        // Details and violations are re-read from the store, so the payload reflects what was
        // written, not the caller's DTOs.
        List<ScheduleMonthlyPlanDetailVo> planDetails=planDetailService.getList(query);

        List<Long> planDetailsIds=planDetails.stream().map(ScheduleMonthlyPlanDetailVo::getId).collect(Collectors.toList());
        List<ScheduleMonthlyPlanRuleViolationVo> allRuleViolationVo=  ruleViolationService.getListByParentIds(planDetailsIds);

        //2.组装传输信息
        DataTransDto dataTransDto=new DataTransDto();
        dataTransDto.setCode("scheduleMonthlyPlan");
        List<String> targets=new ArrayList<>();
        targets.add("base");
        dataTransDto.setTargetList(targets);
        // The plan's vesselId must be non-null or toString throws and the sync is not sent.
        dataTransDto.setBsId(plan.getVesselId().toString());
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("scheduleMonthlyPlan",plan);
        // Lists are sent as entities converted from the loaded VOs.
        jsonObject.put("scheduleMonthlyPlanDetailList",planDetailConverter.voToEntity(planDetails));
        jsonObject.put("scheduleMonthlyPlanRuleViolationList",ruleViolationConverter.voToEntity(allRuleViolationVo));
        dataTransDto.setData(jsonObject);
        sendUtil.sendMsg(dataTransDto);
        // Logging follows the send, so a failing send is not logged here.
        log.info("船端发送船员作息月度计划到岸端：{}", JSON.toJSONString(dataTransDto));
    }

}
