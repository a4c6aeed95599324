/*
 * Derives certificate and survey status codes by comparing dates with the current date from the
 * system clock. calculateExpireDate turns an issue date plus a validity count and unit into an
 * expiry timestamp, which calculateExpireStatus and getDaysUntilToday can then read.
 * calculateCertificateStatus and calculateSurveyStatus work on LocalDate values and return
 * CertificateConstant codes. Every method is static and keeps no state, so the same input can give
 * a different answer on a different day.
 */
package com.norredex.seacon.backend.hsqe.utils;

import com.norredex.seacon.backend.hsqe.constants.CertificateConstant;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.Objects;

/**
 * @desc 根据证书状态信息
 */

public class CertificateUtil {

    /**
     * Returns null if any argument is null, and a unit other than 0 or 1 throws. plusYears and
     * plusMonths move to the month's last valid day when needed, so day 31 plus one month lands on
     * day 28, 29 or 30.
     */
    public static LocalDateTime calculateExpireDate(LocalDateTime issueDate, Integer validity, Integer validityUnit) {
        if (issueDate == null || validity == null || validityUnit == null) {
            return null;
        }
        LocalDateTime expireDate;
        switch (validityUnit) {
            case 0: // 年
                expireDate = issueDate.plusYears(validity);
                break;
            case 1: // 月
                expireDate = issueDate.plusMonths(validity);
                break;
            default:
                throw new IllegalArgumentException("有效期单位错误，只能为 0（年）或 1（月）");
        }
        return expireDate;
    }

    /**
     * The checks run in a fixed order and the first match wins: a permanent term, then a future or
     * missing issue date, then a missing expiry, a past expiry and finally the day-count bands.
     */
    public static Integer calculateCertificateStatus(Integer termType, LocalDate issueDate, LocalDate expireDate) {

        LocalDate today = LocalDate.now();
        if (Objects.equals(termType, CertificateConstant.Permanent)) {
            if (issueDate == null) return CertificateConstant.Updating;
            //生效阶段更新中
            if (today.isBefore(issueDate)) {
                return CertificateConstant.Updating;
            } else {
                return CertificateConstant.In_Effect;
            }
        }

        // 2. 处理签发日期为 NULL 或晚于今天：生效阶段更新中
        if (issueDate == null) {
            // The fallback date lies in the past, so a missing issue date passes the next check
            // and the result is decided by the expiry date.
            issueDate = LocalDate.of(2000, 1, 1); //异常处理，回退参数
        }
        if (today.isBefore(issueDate)) {
            return CertificateConstant.Updating;
        }

        // 3. 处理有效截止日期为 NULL：生效阶段更新中
        if (expireDate == null) {
            return CertificateConstant.Updating;
        }

        // 4. 处理有效期已过（含签发截止日期已过）：已过期
        if (!expireDate.isAfter(today)) {
            // An expiry equal to today counts as expired, because isAfter is false for equal
            // dates.
            return CertificateConstant.Expiring;
        }

        // 5. 计算距离到期的天数
        long daysUntilExpire = ChronoUnit.DAYS.between(today, expireDate);

        // 6. 按优先级返回即将到期状态（两周 > 一个月 > 三个月）
        if (daysUntilExpire <= 14) { // 两周≈14天
            // The bands are inclusive and checked from smallest to largest: 14 days left gives
            // Expiring_In_2_Weeks, 30 gives Expiring_In_1_Months, 31 to 90 gives
            // Expiring_In_3_Months, and 91 or more falls through to In_Effect.
            return CertificateConstant.Expiring_In_2_Weeks;
        } else if (daysUntilExpire <= 30) { // 一个月≈30天
            return CertificateConstant.Expiring_In_1_Months;
        } else if (daysUntilExpire <= 90) { // 三个月≈90天
            return CertificateConstant.Expiring_In_3_Months;
        }

        // 7. 默认：生效中
        return CertificateConstant.In_Effect;
    }

    /**
     * 核心方法：根据起始/截止日期计算状态
     */
    public static Integer calculateSurveyStatus(LocalDate startDate, LocalDate endDate) {
        // 1. 处理日期为空：年度更新中（待更新）
        if (startDate == null || endDate == null) {
            return CertificateConstant.Survey_Updating;
        }

        // Checks run in order: inside the inclusive window, then past it, then a window starting
        // within a month, then a window closing within two months and then three.
        LocalDate currentDate = LocalDate.now();

        // 2. 当前日期在 startDate-endDate 范围内：窗口期中（可直接返回，优先级最高）
        if (!currentDate.isBefore(startDate) && !currentDate.isAfter(endDate)) {
            return CertificateConstant.Survey_In_Window_Period;
        }

        // 窗口期已关闭：年度更新中（待更新）
        if (currentDate.isAfter(endDate)) {
            return CertificateConstant.Survey_Updating;
        }

        // 3. 以下为进入下一年度的判断

        // 3.1 「即将进入窗口期」：startDate ≤ 当前日期+1个月
        //    注：LocalDate.plusMonths(1)：1月30日 +1个月 → 2月28日（无2月30日），符合“1月30日+1月→2月最后一天”
        if (!startDate.isAfter(currentDate.plusMonths(1))) {
            // With today as day 0, a window starting in 20 days returns
            // Survey_Entering_Window_Soon even if it also closes within two months, because this
            // check comes first.
            return CertificateConstant.Survey_Entering_Window_Soon;
        }

        // 3.2 「窗口期Close～2个月内」：endDate ≤ 当前日期+2个月
        if (!endDate.isAfter(currentDate.plusMonths(2))) {
            return CertificateConstant.Survey_Closing_In_2_Months;
        }

        // 3.3 「窗口期Close～3个月内」：endDate ≤ 当前日期+3个月
        if (!endDate.isAfter(currentDate.plusMonths(3))) {
            return CertificateConstant.Survey_With_In_3_Months;
        }

        // 4. 其他情况：返回年度生效中
        return CertificateConstant.Survey_In_Effect;
    }

    /**
     * 根据有效期截止日期计算证书状态，返回枚举中定义的状态码
     * @param expireDate 有效期截止日期（为null则返回未知状态）
     * @return 证书状态码（0-4，-1为未知）
     */
    public static Integer calculateExpireStatus(LocalDateTime expireDate) {
        // 未知状态：未设置有效期截止日期
        if (expireDate == null) {
            return -1;
        }

        // Only the date part of expireDate is used, so the time of day never changes the result.
        // For example, an expiry 20 days ahead is after inTwoWeeks but not after inTwoMonths,
        // which gives 1.
        LocalDate currentDate = LocalDate.now();
        LocalDate expireLocalDate = expireDate.toLocalDate();
        LocalDate inTwoWeeks = currentDate.plusWeeks(2);
        LocalDate inTwoMonths = currentDate.plusMonths(2);
        LocalDate inThreeMonths = currentDate.plusMonths(3);

        // 已过时：有效截止日期不晚于当前日期
        if (!expireLocalDate.isAfter(currentDate)) {
            return 3;
        }
        // 即将过期2周内：有效截止日期在当前日期之后，且在两周内
        if (!expireLocalDate.isAfter(inTwoWeeks)) {
            return 2;
        }
        // 即将过期两个月内：有效截止日期在两周之后，且在两个月内
        if (!expireLocalDate.isAfter(inTwoMonths)) {
            return 1;
        }
        // 即将过期三个月内：有效截止日期在两个月之后，且在三个月内
        if (!expireLocalDate.isAfter(inThreeMonths)) {
            return 0;
        }
        // 未进入过期阶段：有效截止日期在三个月之后
        return 4;
    }

    public static long getDaysUntilToday(LocalDateTime expireDate) {
        if (expireDate == null) {
            return 0;
        }
        LocalDate expiryLocalDate = expireDate.toLocalDate();
        LocalDate today = LocalDate.now();
        // Counts whole days from today to the expiry date: positive while it lies ahead, 0 on the
        // day itself or for null, negative once it has passed.
        return ChronoUnit.DAYS.between(today, expiryLocalDate);
    }
}
