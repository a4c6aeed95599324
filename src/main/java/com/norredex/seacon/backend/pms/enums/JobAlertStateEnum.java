/*
 * Classifies a job's warning state from its plan status, its approval status and two dates, and
 * computes a warning start date from a cycle and a due date. getAlertCode compares today against
 * such an alertDate, using the system clock through LocalDate.now.
 */
package com.norredex.seacon.backend.pms.enums;

import java.time.LocalDate;
import java.util.Objects;

/**
 * job 预警状态枚举
 */
public enum JobAlertStateEnum {

    /**
     * 未预警
     */
    NOT_ALERTED(0, "未预警"),

    /**
     * 预警中
     */
    ALERTING(1, "预警中"),

    /**
     * 预警当天
     */
    ALERT_DAY(2, "预警当天"),

    /**
     * 逾期
     */
    OVERDUE(3, "逾期"),

    /**
     * 工单退回
     */
    ORDER_RETURN(4, "工单退回"),

    /**
     * 已取消
     */
    CANCELLED(5, "已取消");

    private final Integer code;
    private final String desc;

    JobAlertStateEnum(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * 计算预警编码
     */
    public static Integer getAlertCode(Integer jobStatus, LocalDate nextDueDate, LocalDate alertDate, Integer jobApprovalStatus) {
        // The checks run in priority order and the first match wins: cancelled with no approval
        // status, then returned order, then executed, then overdue, before any date is examined. A
        // cancelled job that has an approval status falls through to the later checks.
        if (JobPlanStateEnum.CANCELLED.getCode().equals(jobStatus) && Objects.isNull(jobApprovalStatus)) {
            return CANCELLED.code;
        }

        // 已退回
        if (JobPlanApprovalStateEnum.JOB_ORDER_RETURNED.getCode().equals(jobApprovalStatus)) {
            return ORDER_RETURN.code;
        }

        // 已完成的
        if (JobPlanStateEnum.EXECUTED.getCode().equals(jobStatus)) {
            return NOT_ALERTED.code;
        }

        LocalDate now = LocalDate.now();

        // 逾期
        if (JobPlanStateEnum.OVERDUE.getCode().equals(jobStatus)) {
            return OVERDUE.code;
        }

        // A due date of today reports ALERT_DAY even when alertDate is null.
        if (Objects.nonNull(nextDueDate) && nextDueDate.isEqual(now)) {
            return ALERT_DAY.code;
        }

        // 预计到期时间 或 预警时间 为空 未预警
        if (Objects.isNull(nextDueDate) || Objects.isNull(alertDate)) {
            return NOT_ALERTED.code;
        }

        // 今天在预警日期当天或之后，代表预警
        if (!now.isBefore(alertDate)) {
            return ALERTING.code;
        } else {
            return NOT_ALERTED.code;
        }
    }

    /**
     * Uses the job's own cycle only when both cycle and cycleValue are given; otherwise it
     * subtracts defaultDays from nextDueDate. Example: cycle 4 (WEEKS) with value 2 gives two
     * weeks before the due date, while a null cycle with defaultDays 7 gives seven days before.
     */
    public static LocalDate getAlertDate(Integer cycle, Integer cycleValue, LocalDate nextDueDate, Integer defaultDays) {
        // 预计到期时间是空, 不需要预警时间
        if (Objects.isNull(nextDueDate)) {
            return null;
        }

        FrequencyEnum frequencyEnum = FrequencyEnum.getByCode(cycle);


        LocalDate alertDate = null;
        // 手动输入和预警周期确定, 不取系统配置
        if (cycle != null && cycleValue != null) {
            switch (frequencyEnum) {
                case DAYS:
                    alertDate = nextDueDate.minusDays(cycleValue);
                    break;
                case WEEKS:
                    alertDate = nextDueDate.minusWeeks(cycleValue);
                    break;
                case MONTH:
                    alertDate = nextDueDate.minusMonths(cycleValue);
                    break;
                case YEAR:
                    alertDate = nextDueDate.minusYears(cycleValue);
                    break;
                // HOUR has no date step here, so an hourly alert cycle produces no alert date.
                default:
                    return null;
            }
        } else {
            alertDate = nextDueDate.minusDays(defaultDays);
        }

        return alertDate;
    }

    public Integer getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
