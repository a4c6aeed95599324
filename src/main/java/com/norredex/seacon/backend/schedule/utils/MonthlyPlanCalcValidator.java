/*
 * Checks a crew member's half-hour schedule details against rest, work and overtime rules and
 * reports a violation for one target detail. Both public checks sort a copy of the details by
 * start time and manual number. They then keep only the details that come before the target inside
 * a look-back window. The rest-and-work check merges those details and turns them into rest gaps
 * and work spans. The overtime check counts the target's earlier details on the same date and sums
 * the overtime already recorded in the month. It also writes the target's own overtime hours back
 * onto the target, so a later call for a later detail of the same list includes that value in its
 * monthly sum.
 */
package com.norredex.seacon.backend.schedule.utils;

import cn.hutool.core.bean.BeanUtil;
import com.norredex.seacon.backend.schedule.model.entity.ScheduleMonthlyPlanDetail;
import com.norredex.seacon.backend.schedule.model.entity.ScheduleMonthlyPlanRuleViolation;
import com.norredex.seacon.backend.schedule.model.vo.ScheduleCountryHolidayVo;
import com.norredex.seacon.backend.schedule.model.vo.ScheduleCrewOvertimeSettingsVo;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * Holds only static helpers and no fields; apart from the overtime value stored on the overtime
 * check's target, results depend on the arguments alone.
 */
public class MonthlyPlanCalcValidator {

   /**
    * <p>公休规则计算</p>
    *
    * @param targetPlan 当前的船员进行航时或歇时计划
    * @param plans 前当前服役类型所有的船员航时与歇时详情
    * @param periodHours 周期小时数
    * @param ruleHours 规则小时数
    * @param longestRestNum 歇时次数，最长多少次歇时
    * @param ruleCalcType 规则计算类型 1:连续休息时间,2:休息次数,3:最小总休息时间,4:最大总工作量
    * @return 返回规则违规的信息
    */
   public static ScheduleMonthlyPlanRuleViolation calcRuleViolation(ScheduleMonthlyPlanDetail targetPlan, List<ScheduleMonthlyPlanDetail> plans, BigDecimal periodHours, BigDecimal ruleHours, BigDecimal longestRestNum, String ruleCalcType) {
      // A missing target or an empty list yields no violation rather than an error.
      if (targetPlan == null || plans == null || plans.isEmpty()) {
         return null;
      }
      // 创建规则违规对象
      ScheduleMonthlyPlanRuleViolation violation = new ScheduleMonthlyPlanRuleViolation();
      // 创建要进行规则计算的集合
      if (!plans.contains(targetPlan)) {
         // The target must equal one of the list entries, because the window is cut off at the
         // target's own start and manual number.
         throw new IllegalArgumentException("目标Plan不在提供的列表中");
      }
      // Sorting a copy leaves the caller's list order unchanged; the early stop in
      // getPlansBeforeTarget depends on this order.
      List<ScheduleMonthlyPlanDetail> sortedPlans = new ArrayList<>(plans);
      sortedPlans.sort(Comparator.comparing(ScheduleMonthlyPlanDetail::getDateFrom)
              .thenComparing(ScheduleMonthlyPlanDetail::getManuallyNum));

      // 计算周期
      // 先获取周期的开始与结束

      LocalDateTime windowEnd = targetPlan.getDateFrom();
      // The window runs backwards from the target's start, so the target's own span is never
      // measured. longValue drops any fraction, so a period of 24.5 becomes 24 hours.
      LocalDateTime windowStart = windowEnd.minusHours(periodHours.longValue());

      // 首先查找目标Plan的位置,并且只获取目标日期之前的数据。
      List<ScheduleMonthlyPlanDetail> plansInWindow = getPlansBeforeTarget(sortedPlans, targetPlan, windowStart, windowEnd);

      // 然后从窗口中获取休息和工作情况
      Map<String, List<Duration>> periods = getRestOrWorkInWindow(plansInWindow, windowStart, windowEnd);
      // 休息时间段集合
      List<Duration> restPeriods = periods.get("rest");
      // 工作时间段集合
      List<Duration> workPeriods = periods.get("work");
      // 计算规则最小时间差，当前规则小时与现在进行船员航时比较的单位基础单位
      long ruleMinutes = ruleHours.multiply(BigDecimal.valueOf(60)).setScale(0, RoundingMode.HALF_UP).longValue();
      // 根据不同的规则进行计算
      if (ruleCalcType.equals("1")) {
         // 连续休息时间(规则:当前的休息周期不能有大于等于规则小时数的休息时间段出现)
         for (Duration rest : restPeriods) {
            // Rule hours are compared in whole minutes, rounded half up: 10.5 becomes 630 and 0.01
            // becomes 1. A single gap of at least that length is reported, and a gap of exactly
            // the rule length counts.
            if (rest.toMinutes() >= ruleMinutes) {
               violation.setMessage("连续休息时间不合规");
               violation.setMessageEn("Continuous rest time does not comply with regulations");
               // The violation covers exactly the target's span, as in the rest-count and
               // total-rest rules.
               violation.setDateFrom(targetPlan.getDateFrom());
               violation.setDateTo(targetPlan.getDateTo());
               return violation;
            }
         }
      }
      // The rule-type branches match distinct strings, so at most one runs; an unknown type falls
      // through to the null result.
      if (ruleCalcType.equals("2")) {
         // 休息次数(规则,当前的休息周期内是否有符合规则的休息次数)
         if (restPeriods.size() < ruleHours.longValue()) {
            // Here ruleHours is read as a truncated count of rest gaps, so 2.9 requires 2. Each
            // gap of at least one minute counts once, including the gap before the first detail
            // and the one after the last.
            violation.setMessage("休息次数不合规");
            violation.setMessageEn("The frequency of breaks does not comply with regulations");
            violation.setDateFrom(targetPlan.getDateFrom());
            violation.setDateTo(targetPlan.getDateTo());
            return violation;
         }
      }
      if (ruleCalcType.equals("3")) {
         // 最小总休息时间(规则:当前周期内总休息时间与规则休息时间做比较，未满足规则则报错)
         List<Duration> longestRestPeriods;
         // A positive longestRestNum keeps only that many of the longest gaps. With gaps of 6, 4
         // and 2 hours and a limit of 2, the total is 10 hours. Zero or null sums all gaps.
         if (longestRestNum != null && longestRestNum.compareTo(BigDecimal.ZERO) > 0) {
            // 筛选前N个最长的休息时间段（longestRestNum 指定数量）
            longestRestPeriods = restPeriods.stream()
                    .sorted(Comparator.comparing(Duration::toMillis).reversed())
                    .limit(longestRestNum.longValue())
                    .collect(Collectors.toList());
         }else {
            longestRestPeriods = restPeriods;
         }

         // 计算累计休息时间
         Duration totalRestHours = Duration.ZERO;
         for (Duration rest : longestRestPeriods) {
            totalRestHours = totalRestHours.plus(rest);
         }
         // 比较累计休息时间与规则小时数
         if (totalRestHours.toMinutes() < ruleMinutes) {
            // A total below the rule minutes is reported; an exact match passes.
            violation.setMessage("最小总休息时间不合规");
            violation.setMessageEn("The minimum total rest time is non-compliant");
            violation.setDateFrom(targetPlan.getDateFrom());
            violation.setDateTo(targetPlan.getDateTo());
            return violation;
         }
      }
      if (ruleCalcType.equals("4")) {
         // 最大总工作量(规则:当前周期内总工作时间与规则工作时间做比较，未满足规则则报错)
         Duration totalWorkHours = Duration.ZERO;
         for (Duration work : workPeriods) {
            totalWorkHours = totalWorkHours.plus(work);
         }
         // Unlike the minimum-rest rule, reaching the limit exactly is already reported.
         if (totalWorkHours.toMinutes() >= ruleMinutes) {
            // The excess in minutes decides how much of the target's end is marked. With 850
            // minutes worked against 840 allowed, the violation starts 10 minutes before the
            // target's end.
            long minutesVariance = totalWorkHours.toMinutes() - ruleMinutes;
            violation.setMessage("最大总工作量不合规");
            violation.setMessageEn("The maximum total workload is non-compliant");
            // The start is clamped to the target's own start, so an excess longer than the target
            // covers the whole target. An excess of zero gives a start equal to the end.
            violation.setDateFrom(calcStartTimeByVariance(minutesVariance, targetPlan.getDateFrom(), targetPlan.getDateTo()));
            violation.setDateTo(targetPlan.getDateTo());
            return violation;
         }
      }
      // Reached when the rule passes or the type matched no branch.
      return null; // 如果没有冲突，返回 null
   }

   /**
    * <p>计算出给定结束时间前的指定分钟数的精确开始时间</p>
    *
    * @param minutesVariance 分钟差
    * @param startTime       开始时间
    * @param endTime         结束时间
    * @return 返回给定结束时间前的指定分钟数的精确开始时间
    */
   public static LocalDateTime calcStartTimeByVariance(double minutesVariance, LocalDateTime startTime, LocalDateTime endTime) {
      if (endTime == null) {
         throw new IllegalArgumentException("结束时间不能为null");
      }

      // 把分钟转换为秒和纳秒
      long totalSeconds = (long) (minutesVariance * 60);
      double fractionalSeconds = (minutesVariance * 60) - totalSeconds;
      // The returned time is the later of the computed time and startTime, so it never falls
      // before the given start.
      long nanos = (long) (fractionalSeconds * 1_000_000_000);

      // 计算开始时间
      LocalDateTime calculatedTime = endTime.minusSeconds(totalSeconds).minusNanos(nanos);

      // 如果计算出的时间在开始时间之前，返回开始时间
      return calculatedTime.isAfter(startTime) ? calculatedTime : startTime;
   }

   /**
    * <p>计算时间差</p>
    *
    * @param startTime 开始时间
    * @param endTime   结束时间
    * @return 返回两个时间的时间差
    */
   public static double calcHoursVariance(LocalDateTime startTime, LocalDateTime endTime) {
      // 计算时间差
      Duration duration = Duration.between(startTime, endTime);

      // 转换时长为小时（按整分钟计算）
      return duration.toMinutes() / 60.0;
   }

   /**
    * 加班计算
    *
    * @param targetPlan    目标执行计划详情
    * @param plans         当前角色所有的计划详情
    * @param holidayList   节日集合
    * @param overtimeSet   加班配置设置
    * @return 返回加班违规信息集合
    */
   public static List<ScheduleMonthlyPlanRuleViolation> calcOverTimeViolation(ScheduleMonthlyPlanDetail targetPlan, List<ScheduleMonthlyPlanDetail> plans, List<ScheduleCountryHolidayVo> holidayList, ScheduleCrewOvertimeSettingsVo overtimeSet) {
      // Same entry rules as the rest check: null for missing input, and an exception when the
      // target is absent from the list.
      if (targetPlan == null || plans == null || plans.isEmpty()) {
         return null;
      }
      // 创建要进行规则计算的集合
      if (!plans.contains(targetPlan)) {
         throw new IllegalArgumentException("目标Plan不在提供的列表中");
      }
      // Same ordering as the rest check, so getPlansBeforeTarget can stop at the target.
      List<ScheduleMonthlyPlanDetail> sortedPlans = new ArrayList<>(plans);
      sortedPlans.sort(Comparator.comparing(ScheduleMonthlyPlanDetail::getDateFrom)
              .thenComparing(ScheduleMonthlyPlanDetail::getManuallyNum));

      // 计算加班周期
      LocalDateTime windowEnd = targetPlan.getDateFrom();
      // 加班周期以月为周期
      LocalDateTime windowStart = windowEnd.withDayOfMonth(1).toLocalDate().atStartOfDay();

      // 首先查找目标Plan的位置,并且只获取目标日期之前的数据。
      List<ScheduleMonthlyPlanDetail> plansInWindows = getPlansBeforeTarget(sortedPlans, targetPlan, windowStart, windowEnd);

      // 过滤出当前目标Plan的日期的所有详情对象
      List<ScheduleMonthlyPlanDetail> plansInPlanDate = plansInWindows.stream().filter(item -> targetPlan.getPlanDate().equals(item.getPlanDate()) && Objects.equals(targetPlan.getManuallyNum(), item.getManuallyNum())).collect(Collectors.toList());

      // 计算当天已计划的工作小时数(每个计划半小时)
      double planWorkHours = plansInPlanDate.size() * 0.5;

      // 获取月度总加班时间
      double monthTotalOvertimeHours = 0.0;
      // The window runs from midnight on the first day of the target's month up to the target's
      // start. Each earlier detail overlapping it adds its recorded overtime; null or non-positive
      // values are skipped.
      for (ScheduleMonthlyPlanDetail planInWindow : plansInWindows) {
         Double overtimeHours = planInWindow.getOvertimeHours();
         if (overtimeHours != null && overtimeHours > 0.0) {
            monthTotalOvertimeHours += overtimeHours;
         }
      }

      // 创建超出工作时间违规
      List<ScheduleMonthlyPlanRuleViolation> violationList = new ArrayList<>();
      // 计算多出的加班小时
      BigDecimal overtimeSetHours=null;
      // planWorkHours counts the target's earlier details with the same plan date and manual
      // number at half an hour each, so six such details give 3.0 hours. The excess stays 0 unless
      // a setting below applies.
      double exceedWorkHours = 0.0;
      boolean isHoliday = false;
      // A holiday match takes precedence over the weekday. Without a holiday list or a plan date,
      // only the weekday decides.
      if (holidayList != null && targetPlan.getPlanDate() != null) {
         // 如果当前日期属于节日
         List<ScheduleCountryHolidayVo> holidaysOnPlanDate = holidayList.stream().filter(item -> targetPlan.getPlanDate().equals(item.getHolidayDate())).collect(Collectors.toList());
         if (!holidaysOnPlanDate.isEmpty()) {
            // Once a holiday matches, a missing holiday setting is not replaced by a weekday
            // setting; it falls into the branch that records the whole half hour.
            isHoliday = true;
            // 获取当前节日设定工作时间
            overtimeSetHours = overtimeSet.getHolidaysHours();
         }
      }
      if (!isHoliday) {
         // Weekday names are matched as exact, case-sensitive English day names; any other value
         // uses the weekday setting.
         if (targetPlan.getWeekDay().equals("Saturday")) {
            // 获取周六设定工作时间
            overtimeSetHours = overtimeSet.getSaturdaysHours();
         } else if (targetPlan.getWeekDay().equals("Sunday")) {
            // 获取周日设定工作时间
            overtimeSetHours = overtimeSet.getSundaysHours();
         }else {
            overtimeSetHours = overtimeSet.getWeekDayHours();
         }
      }

      // 未配置时，当前计划的全部工作时间均计为加班
      if (overtimeSetHours == null || overtimeSetHours.compareTo(BigDecimal.ZERO) == 0) {
         // Each earlier detail on the same date and with the same manual number is half an hour.
         // The target itself is half an hour, so it records 0.5 hours. In this branch
         // exceedWorkHours stays 0, so the monthly check below adds nothing for the target.
         targetPlan.setOvertimeHours(0.5);
      } else {
         // The target adds its own half hour to the day's total. With an 8-hour setting and 17
         // earlier details (8.5 hours), the excess is 1.0. The target records 0.5, and if an
         // earlier detail already recorded 0.5, another 0.5 remains to add to the month.
         exceedWorkHours =  (planWorkHours + 0.5) - overtimeSetHours.doubleValue();
         // When the day stays within the setting, the target's overtime is not written, so any
         // value it already held is kept.
         if (exceedWorkHours > 0) {
            // 当前计划的总加班时间为超出设定工作时间的部分
            targetPlan.setOvertimeHours(Math.min(0.5, exceedWorkHours));
            // The monthly sum above already holds what this day's earlier details recorded, so
            // only the rest of the day's excess is added.
            exceedWorkHours -= plansInPlanDate.stream().map(ScheduleMonthlyPlanDetail::getOvertimeHours).filter(h -> h != null && h > 0.0).mapToDouble(Double::doubleValue).sum();
         }
      }

      // 获取每月最大加班时间
      BigDecimal monthlyFixedOvertimeHours = overtimeSet.getMonthlyFixedOvertimeHours();
      // At most one violation is added, so the returned list is either empty or holds the monthly
      // overtime violation.
      ScheduleMonthlyPlanRuleViolation overtimeViolation = new ScheduleMonthlyPlanRuleViolation();
      // 判断是否超出最大加班时间
      if (monthTotalOvertimeHours + exceedWorkHours > monthlyFixedOvertimeHours.doubleValue()) {
         overtimeViolation.setDateFrom(targetPlan.getDateFrom());
         overtimeViolation.setDateTo(targetPlan.getDateTo());
         overtimeViolation.setMessage("本月加班已超过设置的月度总加班小时数");
         overtimeViolation.setMessageEn("The overtime hours this month have exceeded the set monthly total overtime hours");
         violationList.add(overtimeViolation);
      }
      return violationList;
   }


   /**
    * <p>首先查找目标Plan的位置,并且只获取目标日期之前的数据。目标时间之后的数据没有必要进行规则计算</p>
    *
    * @param sortedPlans 已经排序好的计划详情集合
    * @param targetPlan  当前正在进行规则计算的计划详情
    * @param windowStart 窗口计算开始时间
    * @param windowEnd   窗口计算结束时间
    * @return 返回窗口航时或者歇时详情对象集合
    */
   private static List<ScheduleMonthlyPlanDetail> getPlansBeforeTarget(List<ScheduleMonthlyPlanDetail> sortedPlans, ScheduleMonthlyPlanDetail targetPlan, LocalDateTime windowStart, LocalDateTime windowEnd) {
      // Relies on sortedPlans being ordered by start time and manual number. Once an entry reaches
      // the target's start and the stop condition holds, later entries start no earlier, so the
      // loop can end.
      List<ScheduleMonthlyPlanDetail> plansInWindow = new ArrayList<>();
      for (ScheduleMonthlyPlanDetail plan : sortedPlans) {
         // 开始时间不早于目标计划，且日期不同或手动序号大于等于目标计划手动序号时停止
         if (!plan.getDateFrom().isBefore(targetPlan.getDateFrom()) && (!Objects.equals(plan.getPlanDate(), targetPlan.getPlanDate()) || plan.getManuallyNum() >= targetPlan.getManuallyNum())) {
            // An entry at the target's start is still taken when it shares the target's plan date
            // and has a smaller manual number. The target itself stops the loop, because its
            // number is equal.
            break;
         }
         // Entries before the window start are skipped rather than ending the loop, since they
         // sort first.
         if (isPlanInWindow(plan, windowStart, windowEnd)) {
            plansInWindow.add(plan);
         }
      }
      // The result keeps the sorted order of its input.
      return plansInWindow;
   }


   /**
    * 方法：判断一个 ScheduleMonthlyPlanDetail 是否在给定的窗口范围内
    *
    * @param plan        计划详情
    * @param windowStart 开始时间
    * @param windowEnd   结束时间
    * @return 是否在窗口范围内
    */
   private static boolean isPlanInWindow(ScheduleMonthlyPlanDetail plan,
                                         LocalDateTime windowStart,
                                         LocalDateTime windowEnd) {
      LocalDateTime planStart = plan.getDateFrom();
      LocalDateTime planEnd = plan.getDateTo();
      // Both ends are inclusive: in a window from 08:00 to 20:00, a detail from 06:00 to 08:00
      // touches it at one instant and is included.
      return !planStart.isAfter(windowEnd) && !planEnd.isBefore(windowStart);
   }

   /**
    * <p>从窗口中获取休息和工作情况</p>
    *
    * @param plansInWindowParam 计划详情集合
    * @param windowStart        窗口计算开始时间
    * @param windowEnd          窗口计算结束时间
    * @return 返回一个map，里面包含休息时间段和工作时间段
    */
   private static Map<String, List<Duration>> getRestOrWorkInWindow(List<ScheduleMonthlyPlanDetail> plansInWindowParam, LocalDateTime windowStart, LocalDateTime windowEnd) {

      List<Duration> restPeriods = new ArrayList<>();
      List<Duration> workPeriods = new ArrayList<>();
      // Both lists are placed in the map before being filled, so callers find them under the keys
      // rest and work even when they stay empty.
      Map<String, List<Duration>> result = new HashMap<>();
      result.put("rest", restPeriods);
      result.put("work", workPeriods);

      // 先把给定集合中的详细对象进行合并
      List<ScheduleMonthlyPlanDetail> plansInWindow = mergeAdjacentPlanDetails(plansInWindowParam);

      // 如果没有任何计划详情落在目标窗口内，意味着整个窗口都是休息时间
      if (plansInWindow.isEmpty()) {
         // 计算整个窗口的休息时间
         Duration fullRest = Duration.between(windowStart, windowEnd);
         // 当计算的休息间隔大于0时
         if (!fullRest.isNegative() && fullRest.toMinutes() > 0) {
            // An empty window yields one rest span covering the whole period, such as 24 hours for
            // a 24-hour period, and no work.
            restPeriods.add(fullRest);
         }
         return result;
      }

      // 按照 dateFrom 和 manuallyNum 排序，此处按照日期与序号
      plansInWindow.sort(Comparator.comparing(ScheduleMonthlyPlanDetail::getDateFrom)
              .thenComparing(ScheduleMonthlyPlanDetail::getManuallyNum));

      // 获取第一个计划详情对象
      ScheduleMonthlyPlanDetail firstPlan = plansInWindow.get(0);
      // 窗口开始到第一个计划之间的休息时间
      Duration beforeFirstRest = Duration.between(windowStart, firstPlan.getDateFrom());
      // A first detail may start before windowStart. The negative gap is then skipped, and its
      // work is measured only from windowStart.
      if (!beforeFirstRest.isNegative() && beforeFirstRest.toMinutes() > 0) {
         // Gaps and spans shorter than one whole minute are dropped throughout, because toMinutes
         // truncates.
         restPeriods.add(beforeFirstRest);
      }
      // 第一个计划的工作时间
      LocalDateTime firstWorkStart = firstPlan.getDateFrom().isBefore(windowStart) ? windowStart : firstPlan.getDateFrom();
      // Work is clipped at the window start: a detail from 06:00 to 08:00 in a window starting at
      // 08:00 gives zero and adds nothing.
      Duration firstWork = Duration.between(firstWorkStart, firstPlan.getDateTo());
      if (!firstWork.isNegative() && firstWork.toMinutes() > 0) {
         workPeriods.add(firstWork);
      }

      // 遍历中间的所有间隔，计算出休息间隔和工作时间
      for (int i = 0; i < plansInWindow.size() - 1; i++) {
         // 当前计划详情对象
         ScheduleMonthlyPlanDetail current = plansInWindow.get(i);
         // 下一个计划详情对象
         ScheduleMonthlyPlanDetail next = plansInWindow.get(i + 1);
         // 计算当前计划和下一个计划间的休息时间
         Duration rest = Duration.between(current.getDateTo(), next.getDateFrom());
         // Overlapping details give a negative gap, which is skipped rather than counted as rest.
         if (!rest.isNegative() && rest.toMinutes() > 0) {
            restPeriods.add(rest);
         }
         // 计算下一个计划的工作时间
         Duration work = Duration.between(next.getDateFrom(), next.getDateTo());
         // Later details contribute their full span; only the first one is clipped.
         if (!work.isNegative() && work.toMinutes() > 0) {
            workPeriods.add(work);
         }
      }
      // 处理最后一个计划详情对象到结束时间之间的时间
      ScheduleMonthlyPlanDetail lastPlan = plansInWindow.get(plansInWindow.size() - 1);
      // With a window from 00:00 to 24:00 and merged details 04:00–08:00 and 12:00–16:00, the
      // result is rest of 4, 4 and 8 hours and work of 4 and 4 hours.
      Duration afterLastRest = Duration.between(lastPlan.getDateTo(), windowEnd);
      if (!afterLastRest.isNegative() && afterLastRest.toMinutes() > 0) {
         restPeriods.add(afterLastRest);
      }
      return result;
   }

   /**
    * <p>合并所有相邻的 ScheduleMonthlyPlanDetail 元素</p>
    *
    * @param planDetails 计划详情集合
    * @return 返回一个合并后的计划对象集合
    */
   public static List<ScheduleMonthlyPlanDetail> mergeAdjacentPlanDetails(List<ScheduleMonthlyPlanDetail> planDetails) {
      // Null or empty input returns a new empty list.
      if (planDetails == null || planDetails.isEmpty()) {
         return new ArrayList<>();
      }
      // 复制集合后按时间排序,排序依据是计划开始日期与序号
      List<ScheduleMonthlyPlanDetail> sortedPlans = new ArrayList<>(planDetails);
      // Sorting first lets the loop compare only neighbours.
      sortedPlans.sort(Comparator.comparing(ScheduleMonthlyPlanDetail::getDateFrom)
              .thenComparing(ScheduleMonthlyPlanDetail::getManuallyNum));
      List<ScheduleMonthlyPlanDetail> mergedPlans = new ArrayList<>();
      // 获取第一个元素
      ScheduleMonthlyPlanDetail current = sortedPlans.get(0);
      // 循环集合
      for (int i = 1; i < sortedPlans.size(); i++) {
         // 获取下一个元素
         ScheduleMonthlyPlanDetail next = sortedPlans.get(i);
         // The merge writes the extended end time onto a copy of the run's first detail, so the
         // caller's own detail objects are left as they are. Only an exact match of end and start
         // joins two details, so even a one-minute gap keeps them apart.
         if (current.getDateTo().equals(next.getDateFrom())) {
            // 重新设置结束时间
            current = BeanUtil.copyProperties(current, ScheduleMonthlyPlanDetail.class).setDateTo(next.getDateTo());
         } else {
            // A detail that was never merged goes into the result as the caller's own object, not
            // a copy.
            mergedPlans.add(current);
            current = next;  // 否则将当前的计划加入列表，继续处理下一个
         }
      }
      // The last open run is added after the loop. For example, 08:00–08:30, 08:30–09:00 and
      // 09:30–10:00 become 08:00–09:00 and 09:30–10:00.
      mergedPlans.add(current);
      return mergedPlans;
   }

}
