/*
 * Runs the job-plan timers. Every day at 01:00 it first marks past-due plans as overdue and then
 * raises the overdue, due-today and due-soon alarms, so the alarm queries already see the new
 * overdue status. On 1 November it creates next year's annual approval records, and on the first
 * of each month it creates records for the month just ended. Each of these creates one record for
 * the deck department and one for the engine department, and it skips both if any record for that
 * period already exists.
 */
package com.norredex.seacon.backend.pms.schedule;

import cn.hutool.core.collection.CollUtil;

import com.norredex.common.core.constant.AlarmHandleType;
import com.norredex.common.core.constant.VesselEnum;
import com.norredex.seacon.backend.buffer.RoleMapBuffer;
import com.norredex.seacon.backend.operation.model.dto.AlarmDto;
import com.norredex.seacon.backend.operation.model.entity.AlarmEntity;
import com.norredex.seacon.backend.operation.service.AlarmService;
import com.norredex.seacon.backend.pms.dto.JobPlanApprovalDto;
import com.norredex.seacon.backend.pms.entity.EquipmentJobPlanEntity;
import com.norredex.seacon.backend.pms.entity.JobPlanApprovalEntity;
import com.norredex.seacon.backend.pms.enums.JobPlanApprovalTypeEnum;
import com.norredex.seacon.backend.pms.enums.JobPlanStateEnum;
import com.norredex.seacon.backend.pms.service.EquipmentJobPlanService;
import com.norredex.seacon.backend.pms.service.JobPlanApprovalService;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
public class JobPlanScheduleHandler {

    private static final Logger log = LoggerFactory.getLogger(JobPlanScheduleHandler.class);

    @Autowired
    private EquipmentJobPlanService jobPlanService;

    @Autowired
    private JobPlanApprovalService jobPlanApprovalService;

    @Autowired
    private AlarmService alarmService;

    @Autowired
    RoleMapBuffer roleMapBuffer;

    @Value("${ship.code}")
    private String shipCode;

    /**
     * Spring cron fields are second, minute, hour, day, month and weekday, so this runs daily at
     * 01:00:00.
     */
    @Scheduled(cron = "0 0 1 * * ?")
    public void jobPlanOverDueJob() {
        jobPlanOverDue();
        setAlarm();
    }

    /**
     * Fires at 01:00 on day 1 of month 11.
     */
    @Scheduled(cron = "0 0 1 1 11 ?")
    public void jobPlanApprovalAnnual() {
        log.info("Start to run jobPlanApprovalAnnual job ============================");

        LocalDate now = LocalDate.now();

        // A run in year Y prepares approvals for Y+1.
        int year = now.getYear() + 1;

        List<JobPlanApprovalEntity> list = jobPlanApprovalService.lambdaQuery()
                .eq(JobPlanApprovalEntity::getYear, year)
                .isNull(JobPlanApprovalEntity::getMonth).list();
        // Any row for that year with a null month stops the run, whatever its ship or department,
        // so neither department gets a record.
        if (CollUtil.isNotEmpty(list)) return;

        JobPlanApprovalDto jobPlanApprovalDto=new JobPlanApprovalDto();
        // Long.valueOf throws NumberFormatException if ship.code is not numeric, so nothing is
        // added.
        jobPlanApprovalDto.setShipId(Long.valueOf(shipCode)).setApprovalType(JobPlanApprovalTypeEnum.ANNUAL.getCode()).setYear(year).setDepartment(VesselEnum.VESSEL_DEPARTMENT_DECK.getState());
        jobPlanApprovalService.add(jobPlanApprovalDto);
        log.info("End of jobPlanApprovalAnnual Deck job ============================");
        // The same DTO is reused with only the department changed, so both records share ship,
        // type and year.
        jobPlanApprovalDto.setDepartment(VesselEnum.VESSEL_DEPARTMENT_ENGINE.getState());
        jobPlanApprovalService.add(jobPlanApprovalDto);
        log.info("Start to run jobPlanApprovalAnnual Engine job ============================");
    }


    /**
     * Fires at 01:00 on the first day of every month.
     */
    @Scheduled(cron = "0 0 1 1 * ?")
    public void jobPlanApprovalMonthly() {

        log.info("Start to run jobPlanApprovalMonthly job ============================");

        LocalDate now = LocalDate.now();

        // minusMonths handles the year boundary: a run on 1 January gives month 12 of the previous
        // year.
        LocalDate lastMonth = now.minusMonths(1);
        int year = lastMonth.getYear();
        int month = lastMonth.getMonthValue();

        List<JobPlanApprovalEntity> list = jobPlanApprovalService.lambdaQuery()
                .eq(JobPlanApprovalEntity::getYear, year)
                .eq(JobPlanApprovalEntity::getMonth, month).list();
        if (CollUtil.isNotEmpty(list)) return;

        JobPlanApprovalDto jobPlanApprovalDto=new JobPlanApprovalDto();
        jobPlanApprovalDto.setShipId(Long.valueOf(shipCode)).setApprovalType(JobPlanApprovalTypeEnum.MONTHLY.getCode()).setYear(year)
                .setMonth(month).setDepartment(VesselEnum.VESSEL_DEPARTMENT_DECK.getState());
        jobPlanApprovalService.add(jobPlanApprovalDto);
        log.info("End of jobPlanApprovalMonthly Deck job ============================");
        jobPlanApprovalDto.setDepartment(VesselEnum.VESSEL_DEPARTMENT_ENGINE.getState());
        jobPlanApprovalService.add(jobPlanApprovalDto);
        log.info("End of jobPlanApprovalMonthly Engine job ============================");
    }

    /**
     * 修改逾期计划任务为逾期
     * 1. nextDueDate < 当前日期
     * 2. jobApprovalStatus 为 null，且 jobStatus 不是已完成、已取消
     */
    public void jobPlanOverDue() {
        log.info("Start to run jobPlanOverDue job ");

        // One bulk update. It covers plans due strictly before today, with no approval status and
        // a status other than cancelled or executed. Plans due today are left alone, and plans
        // already overdue match again and are rewritten with the same value.
        jobPlanService.lambdaUpdate()
                .lt(EquipmentJobPlanEntity::getNextDueDate, LocalDate.now())
                .isNull(EquipmentJobPlanEntity::getJobApprovalStatus)
                .ne(EquipmentJobPlanEntity::getJobStatus, JobPlanStateEnum.CANCELLED.getCode())
                .ne(EquipmentJobPlanEntity::getJobStatus, JobPlanStateEnum.EXECUTED.getCode())
                .set(EquipmentJobPlanEntity::getJobStatus, JobPlanStateEnum.OVERDUE.getCode()).update();

        log.info("End of jobPlanOverDue job");
    }

    public void setAlarm() {
        LocalDate today = LocalDate.now();
        // Called before any alarm is built, because buildAlarm looks up the role code for each
        // plan's pic in this buffer.
        roleMapBuffer.init();

        // Overdue plans are picked by status alone, so an overdue alarm is produced every day for
        // as long as the plan stays overdue. Plans without an alert date are chosen separately,
        // using a default window of today through today plus 7 days inclusive. Under SQL null
        // rules a null alertDate never satisfies the le test, so the two alert lists do not
        // overlap.
        List<EquipmentJobPlanEntity> dueList = jobPlanService.lambdaQuery()
                .eq(EquipmentJobPlanEntity::getJobStatus, JobPlanStateEnum.OVERDUE.getCode())
                .list();
        // due date not yet passed; the alert date has been reached
        List<EquipmentJobPlanEntity> alertList = jobPlanService.lambdaQuery()
                .ge(EquipmentJobPlanEntity::getNextDueDate, today) // today not overdue
                .ne(EquipmentJobPlanEntity::getJobStatus, JobPlanStateEnum.CANCELLED.getCode())
                .ne(EquipmentJobPlanEntity::getJobStatus, JobPlanStateEnum.EXECUTED.getCode())
                .le(EquipmentJobPlanEntity::getAlertDate, today).list();

        // alert date is null; due date has not expired; effective within a week
        List<EquipmentJobPlanEntity> defaultAlertList = jobPlanService.lambdaQuery()
                .isNull(EquipmentJobPlanEntity::getAlertDate)
                .le(EquipmentJobPlanEntity::getNextDueDate, today.plusDays(7))
                .ne(EquipmentJobPlanEntity::getJobStatus, JobPlanStateEnum.CANCELLED.getCode())
                .ne(EquipmentJobPlanEntity::getJobStatus, JobPlanStateEnum.EXECUTED.getCode())
                .ge(EquipmentJobPlanEntity::getNextDueDate, today).list();

        List<AlarmEntity> overDueAlarms = new ArrayList<>();
        dueList.forEach(due -> {
            overDueAlarms.add(buildAlarm(due, "JobOverdueNumber"));
        });
        // handlerDto is called once per alarm type with TYPE_SECTION, even when the list is empty.
        alarmService.handlerDto(new AlarmDto(overDueAlarms, AlarmHandleType.TYPE_SECTION, "JobOverdueNumber"));

        List<AlarmEntity> jobPlanAlarms = new ArrayList<>();
        alertList.forEach(alert -> {
            jobPlanAlarms.add(buildAlertAlarm(alert, today));
        });
        defaultAlertList.forEach(alert -> {
            jobPlanAlarms.add(buildAlertAlarm(alert, today));
        });

        // The combined list is split by the type buildAlertAlarm chose, giving one handler call
        // for due-today plans and one for due-later plans.
        alarmService.handlerDto(new AlarmDto(jobPlanAlarms.stream().filter(alarm -> alarm.getAlarmTypeCode()
                .equals("JobExpiredNumber")).collect(Collectors.toList()), AlarmHandleType.TYPE_SECTION, "JobExpiredNumber"));
        alarmService.handlerDto(new AlarmDto(jobPlanAlarms.stream().filter(alarm -> alarm.getAlarmTypeCode()
                .equals("JobExpiredWarningNumber")).collect(Collectors.toList()), AlarmHandleType.TYPE_SECTION, "JobExpiredWarningNumber"));
    }

    private AlarmEntity buildAlarm(EquipmentJobPlanEntity plan , String alarmTypeCode) {

        AlarmEntity alarm = new AlarmEntity();
        alarm.setShipId(plan.getShipId());
        // The plan id in the source id ties each alarm to its own plan.
        alarm.setSourceId("jobPlanAlarm_" + plan.getPlanId());
        alarm.setAlarmTypeCode(alarmTypeCode);
        alarm.setRoleCode(roleMapBuffer.getCodeByRoleId(plan.getPic()));
        return alarm;
    }

    private AlarmEntity buildAlertAlarm(EquipmentJobPlanEntity plan,LocalDate today) {
        // Both alert queries require nextDueDate >= today. A plan due on day T, checked on day T,
        // gives JobExpiredNumber; one due on T+3 gives JobExpiredWarningNumber.
        String type = plan.getNextDueDate().equals(today) ? "JobExpiredNumber" : "JobExpiredWarningNumber";
        return buildAlarm(plan,type);
    }
}
