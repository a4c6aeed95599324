/*
 * Formats epoch-millisecond timestamps and LocalDate values as day-MonthName-year or ISO date
 * strings, and works out calendar quarters. Timestamp conversions use the JVM default time zone,
 * so the same instant can fall on different dates on servers in different zones. Formatting
 * methods return an empty string for null input instead of throwing.
 */
package com.norredex.seacon.backend.crew.utils;

import java.time.Instant;
import java.time.LocalDate;
import java.time.Month;
import java.time.ZoneId;
import java.time.format.TextStyle;
import java.time.temporal.IsoFields;
import java.util.Locale;

public class CrewDateUtils {

    /**
     * 时间戳毫秒换日期格式（15-July-2024）
     *
     * @param timestamp 毫秒时间戳
     * @return 实际日期数据
     */
    public static String covToDayMonthEnYearDate(Long timestamp) {
        // A null timestamp skips conversion and returns an empty string.
        if (timestamp != null) {
            // 将时间戳转换为LocalDate对象
            LocalDate localDate = Instant.ofEpochMilli(timestamp)
                    .atZone(ZoneId.systemDefault())
                    .toLocalDate();
            // 从LocalDate对象中提取年、月、日
            Month month = localDate.getMonth();
            // Locale.ENGLISH fixes the month name whatever the server locale is; the day is not
            // zero-padded, so 5 July 2024 gives "5-July-2024".
            String monthName = month.getDisplayName(TextStyle.FULL, Locale.ENGLISH); // 获取月份英文全称
            int day = localDate.getDayOfMonth();
            int year = localDate.getYear();

            // 拼接得到最终结果
            return day + "-" + monthName + "-" + year;
        }
        return "";
    }

    /**
     * 时间戳毫秒换日期格式（2024-07-15）
     *
     * @param timestamp 毫秒时间戳
     * @return 实际日期数据
     */
    public static String covToDayLocalDate(Long timestamp) {
        if (timestamp != null) {

            // 将时间戳转换为LocalDate对象
            LocalDate localDate = Instant.ofEpochMilli(timestamp)
                    .atZone(ZoneId.systemDefault())
                    .toLocalDate();

            // LocalDate.toString gives ISO yyyy-MM-dd, e.g. "2024-07-15", for four-digit years.
            return localDate.toString();
        }
        return "";
    }

    /**
     * 日期格式 （15-July-2024）
     *
     * @param localDate 日期
     * @return 实际日期数据
     */
    public static String covToDayMonthEnYearDate(LocalDate localDate) {
        // Same format as the timestamp overload, with no time-zone step because the date is
        // already local.
        if (localDate != null) {
            // 从LocalDate对象中提取年、月、日
            Month month = localDate.getMonth();
            String monthName = month.getDisplayName(TextStyle.FULL, Locale.ENGLISH); // 获取月份英文全称
            int day = localDate.getDayOfMonth();
            int year = localDate.getYear();

            // 拼接得到最终结果
            return day + "-" + monthName + "-" + year;
        }
        return "";
    }

    /**
     * 根据日期获取季度
     *
     * @param localDate    本地日期，为空时取当前日期
     * @return             季度
     */
    public static int getQuarterOfYear(LocalDate localDate) {
        if (localDate == null) {
            // A null date falls back to today in the default time zone.
            localDate = LocalDate.now();
        }
        int month = localDate.getMonthValue();
        return getQuarterOfYear(month);
    }

    /**
     * 根据月份获取季度
     *
     * @param month        月份
     * @return             季度
     */
    public static int getQuarterOfYear(int month) {
        // Months 1-3, 4-6, 7-9 and 10-12 map to quarters 1 to 4; any value outside 1-12 throws.
        if (month >= 1 && month <= 3) {
            return 1;
        } else if (month >= 4 && month <= 6) {
            return 2;
        } else if (month >= 7 && month <= 9) {
            return 3;
        } else if (month >= 10 && month <= 12) {
            return 4;
        } else {
            throw new IllegalArgumentException("无效的月份: " + month);
        }
    }

    /**
     * 获取当前季度的第一天的时间戳
     *
     * @return             本季度第一天的时间戳
     */
    public static Long getQuarterFirstDayTimestamp() {
        LocalDate date = LocalDate.now();
        int quarter = date.get(IsoFields.QUARTER_OF_YEAR);
        // The quarter's first month is (q-1)*3+1: a date in August is quarter 3, giving month 7
        // and so July 1.
        LocalDate firstDayOfQuarter = LocalDate.of(date.getYear(), (quarter - 1) * 3 + 1, 1);
        // Converts midnight at the start of that day in the default zone to epoch milliseconds.
        long timestamp = firstDayOfQuarter.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        return timestamp;
    }
}
