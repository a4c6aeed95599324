/*
 * Records request logs and derives visit statistics from them with SQL aggregates run through
 * MyBatis-Plus listMaps. getVisitTrend groups one date range by day and fills gaps. getVisitStats
 * runs countBetween for today, yesterday and all time, and stats turns each metric into a
 * VisitStatsVo. Aggregate rows arrive as maps, so value and toInt read columns regardless of key
 * case and numeric type.
 */
package com.norredex.seacon.backend.system.service.impl;

import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.seacon.backend.system.dao.LogMapper;
import com.norredex.seacon.backend.system.mapstruct.LogConverter;
import com.norredex.seacon.backend.system.model.dto.LogDto;
import com.norredex.seacon.backend.system.model.entity.LogEntity;
import com.norredex.seacon.backend.system.model.query.LogQuery;
import com.norredex.seacon.backend.system.model.vo.LogVo;
import com.norredex.seacon.backend.system.model.vo.VisitStatsVo;
import com.norredex.seacon.backend.system.model.vo.VisitTrendVo;
import com.norredex.seacon.backend.system.service.LogService;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 系统日志服务实现类。Every log row is one visit: PV counts rows, UV distinct users and IP
 * distinct remote addresses.
 * </p>
 */
@Service
public class LogServiceImpl extends BaseServiceImpl<LogMapper, LogEntity> implements LogService {

    @Autowired
    private LogConverter logConverter;

    @Override
    public void saveLog(LogDto logDto) {
        // A null DTO is ignored without error.
        if (logDto == null) {
            return;
        }
        LogEntity entity = logConverter.toEntity(logDto);
        // Clearing the id lets the database assign it, whatever the DTO carried.
        entity.setId(null);
        this.save(entity);
    }

    /**
     * One entry per day from startDate to endDate inclusive; days without visits count 0.
     */
    @Override
    public VisitTrendVo getVisitTrend(LocalDate startDate, LocalDate endDate) {
        // The range is half-open: from the start of startDate up to the start of the day after
        // endDate, so all of endDate is included.
        QueryWrapper<LogEntity> wrapper = new QueryWrapper<LogEntity>()
                .select("DATE(create_time) AS visit_date",
                        "COUNT(*) AS pv",
                        "COUNT(DISTINCT user_id) AS uv",
                        "COUNT(DISTINCT remote_addr) AS ip")
                .ge("create_time", startDate.atStartOfDay())
                .lt("create_time", endDate.plusDays(1).atStartOfDay())
                .groupBy("DATE(create_time)");
        Map<String, Map<String, Object>> byDate = new HashMap<>();
        for (Map<String, Object> row : this.listMaps(wrapper)) {
            Object date = value(row, "visit_date");
            if (date != null) {
                // Keys keep the first ten characters of the date's text, the yyyy-MM-dd form
                // LocalDate.toString produces, so a value returned as a date-time string still
                // matches the keys built below.
                byDate.put(String.valueOf(date).substring(0, Math.min(10, String.valueOf(date).length())), row);
            }
        }
        List<String> dates = new ArrayList<>();
        List<Integer> pvList = new ArrayList<>();
        List<Integer> uvList = new ArrayList<>();
        List<Integer> ipList = new ArrayList<>();
        // Walks every day of the range, so the four lists have the same length and line up by
        // index. For a three-day range with visits only on the first and last day, the middle
        // entries are 0. A start after the end yields empty lists.
        for (LocalDate day = startDate; !day.isAfter(endDate); day = day.plusDays(1)) {
            String key = day.toString();
            Map<String, Object> row = byDate.get(key);
            dates.add(key);
            pvList.add(row == null ? 0 : toInt(value(row, "pv")));
            uvList.add(row == null ? 0 : toInt(value(row, "uv")));
            ipList.add(row == null ? 0 : toInt(value(row, "ip")));
        }
        VisitTrendVo vo = new VisitTrendVo();
        vo.setDates(dates);
        vo.setPvList(pvList);
        vo.setUvList(uvList);
        vo.setIpList(ipList);
        return vo;
    }

    /**
     * Today's and all-time counts of visitors (uv), IPs (ip) and page views (pv); growthRate is
     * today against yesterday, e.g. 12 after 10 gives 0.20, and null when yesterday had none.
     */
    @Override
    public List<VisitStatsVo> getVisitStats() {
        LocalDate today = LocalDate.now();
        // Each bound pair is half-open, so today runs from midnight to the next midnight and
        // yesterday ends where today starts.
        Map<String, Object> todayRow = countBetween(today, today.plusDays(1));
        Map<String, Object> yesterdayRow = countBetween(today.minusDays(1), today);
        // No bounds means no date condition, so these are totals over all log rows.
        Map<String, Object> totalRow = countBetween(null, null);

        List<VisitStatsVo> list = new ArrayList<>();
        list.add(stats("uv", "访客数", "uv", todayRow, yesterdayRow, totalRow));
        list.add(stats("ip", "IP数", "ip", todayRow, yesterdayRow, totalRow));
        list.add(stats("pv", "浏览量", "pv", todayRow, yesterdayRow, totalRow));
        return list;
    }

    private VisitStatsVo stats(String type, String title, String column, Map<String, Object> todayRow,
                               Map<String, Object> yesterdayRow, Map<String, Object> totalRow) {
        int todayCount = toInt(value(todayRow, column));
        int yesterdayCount = toInt(value(yesterdayRow, column));
        VisitStatsVo vo = new VisitStatsVo();
        vo.setType(type);
        vo.setTitle(title);
        vo.setTodayCount(todayCount);
        vo.setTotalCount(toInt(value(totalRow, column)));
        // Growth is rounded HALF_UP to two decimals and may be negative: 5 after 8 gives -3/8 =
        // -0.375, which becomes -0.38.
        vo.setGrowthRate(yesterdayCount == 0 ? null
                : BigDecimal.valueOf(todayCount - yesterdayCount)
                .divide(BigDecimal.valueOf(yesterdayCount), 2, RoundingMode.HALF_UP));
        vo.setGranularityLabel("日");
        return vo;
    }

    /**
     * Returns the single aggregate row for create_time >= from and < to, skipping each bound that
     * is null. An empty result or a null row becomes an empty map, which value and toInt turn into
     * zeros.
     */
    private Map<String, Object> countBetween(LocalDate from, LocalDate to) {
        QueryWrapper<LogEntity> wrapper = new QueryWrapper<LogEntity>()
                .select("COUNT(*) AS pv",
                        "COUNT(DISTINCT user_id) AS uv",
                        "COUNT(DISTINCT remote_addr) AS ip")
                .ge(from != null, "create_time", from == null ? null : from.atStartOfDay())
                .lt(to != null, "create_time", to == null ? null : to.atStartOfDay());
        List<Map<String, Object>> rows = this.listMaps(wrapper);
        return rows.isEmpty() || rows.get(0) == null ? new HashMap<>() : rows.get(0);
    }

    /**
     * keywords match the title, user name, request URI or IP in part; module matches exactly.
     * Newest first.
     */
    @Override
    public IPage<LogVo> getLogPage(LogQuery queryParams) {
        Page<LogEntity> page = new Page<>(queryParams.getPageNum(), queryParams.getPageSize());
        String keywords = queryParams.getKeywords();
        LambdaQueryWrapper<LogEntity> wrapper = new LambdaQueryWrapper<LogEntity>()
                .and(StrUtil.isNotBlank(keywords), w -> w.like(LogEntity::getTitle, keywords)
                        .or().like(LogEntity::getUserName, keywords)
                        .or().like(LogEntity::getRequestUri, keywords)
                        .or().like(LogEntity::getRemoteAddr, keywords))
                .eq(StrUtil.isNotBlank(queryParams.getModule()), LogEntity::getModule, queryParams.getModule())
                .orderByDesc(LogEntity::getCreateTime);
        Page<LogEntity> entityPage = this.page(page, wrapper);
        // The view page keeps the entity page's current page, size and total; only the records are
        // converted.
        Page<LogVo> voPage = new Page<>(entityPage.getCurrent(), entityPage.getSize(), entityPage.getTotal());
        voPage.setRecords(logConverter.toVO(entityPage.getRecords()));
        return voPage;
    }

    /**
     * Map keys may come back in upper or lower case depending on the driver.
     */
    private static Object value(Map<String, Object> row, String key) {
        if (row == null) {
            return null;
        }
        Object v = row.get(key);
        // For example, 'pv' is tried first, then 'PV'.
        return v != null ? v : row.get(key.toUpperCase());
    }

    private static int toInt(Object value) {
        // Counts arrive as Number subtypes such as Long, depending on the driver. Anything that is
        // not a Number, null included, counts as 0.
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }
}
