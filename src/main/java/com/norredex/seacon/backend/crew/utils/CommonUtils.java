/*
 * Static helpers that stamp audit fields with the current user and time, turn a day count into a
 * year/month/day label, and convert epoch milliseconds to a local date. The audit overloads cover
 * two entity base types and do the same work on each.
 */
package com.norredex.seacon.backend.crew.utils;

import com.norredex.common.core.base.BaseAssignIDEntity;
import com.norredex.common.core.base.BaseEntity;
import com.norredex.common.core.utils.SecurityUtil;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;

/**
 * 通用工具类
 */
public class CommonUtils {

    /**
     * 设置实体类的审计字段（创建时间、创建人、更新时间、更新人）
     *
     * @param entity 实体类
     */
    public static void setEntityAuditField(BaseEntity entity) {
        // One time value is read and reused, so the create and update times on a new entity are
        // identical.
        LocalDateTime localDateTime = LocalDateTime.now();
        entity.setCreateBy(SecurityUtil.getUserId());
        entity.setUpdateBy(SecurityUtil.getUserId());
        entity.setCreateTime(localDateTime);
        entity.setUpdateTime(localDateTime);
    }

    /**
     * 设置实体类的审计字段（创建时间、创建人、更新时间、更新人）
     *
     * @param entity 实体类
     */
    public static void setEntityAuditField(BaseAssignIDEntity entity) {
        LocalDateTime localDateTime = LocalDateTime.now();
        entity.setCreateBy(SecurityUtil.getUserId());
        entity.setUpdateBy(SecurityUtil.getUserId());
        entity.setCreateTime(localDateTime);
        entity.setUpdateTime(localDateTime);
    }

    /**
     * 设置实体类的审计字段（更新时间、更新人）
     *
     * @param entity 实体类
     */
    public static void setEntityUpdateField(BaseEntity entity) {
        // Sets only the update fields and leaves the creation values as they were.
        LocalDateTime localDateTime = LocalDateTime.now();
        entity.setUpdateTime(localDateTime);
        entity.setUpdateBy(SecurityUtil.getUserId());
    }

    /**
     * 设置实体类的审计字段（更新时间、更新人）
     *
     * @param entity 实体类
     */
    public static void setEntityUpdateField(BaseAssignIDEntity entity) {
        LocalDateTime localDateTime = LocalDateTime.now();
        entity.setUpdateTime(localDateTime);
        entity.setUpdateBy(SecurityUtil.getUserId());
    }

    // 定义常量，表示一年有多少天，一个月有多少天
    private static final int DAYS_IN_MONTH = 30;
    private static final int MONTHS_IN_YEAR = 12;
    /**
     * Uses a fixed 360-day year of twelve 30-day months, not real calendar lengths.
     */
    private static final int DAYS_IN_YEAR = DAYS_IN_MONTH * MONTHS_IN_YEAR;

    /**
     * 把天转换成 年月日的格式
     *
     * @param days      想要转换的总天数
     * @return          格式化的 年月日 字符串
     */
    public static String convertDaysToYMD(int days) {
        // 将总天数转换为年、月和剩余天数
        int years = days / DAYS_IN_YEAR;
        // Example: 400 days gives 1 year with 40 left, then 1 month with 10 left, returning
        // "1Y1M10D".
        days %= DAYS_IN_YEAR;
        int months = days / DAYS_IN_MONTH;
        days %= DAYS_IN_MONTH;

        // 根据年数的存在与否，构建日期字符串
        if (years > 0) {
            return years + "Y" + months + "M" + days + "D";
        } else {
            // The year part is left out when it is zero, so 45 gives "1M15D", but months always
            // appear, so 10 gives "0M10D".
            return months + "M" + days + "D";
        }
    }

    /***
     * 时间戳转 本地化日期（yyyy-MM-dd）
     * @param timestamp
     * @return
     */
    public static LocalDate covLocalDate(Long timestamp) {
        // The timestamp is unboxed, so it must be non-null; the resulting day depends on the JVM
        // default time zone.
        Instant instant = Instant.ofEpochMilli(timestamp);
        LocalDateTime dateTime = LocalDateTime.ofInstant(instant, ZoneId.systemDefault());
        return dateTime.toLocalDate(); // 返回只有日期的LocalDate对象
    }

}
