package com.norredex.seacon.backend.system.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.system.model.dto.LogDto;
import com.norredex.seacon.backend.system.model.entity.LogEntity;
import com.norredex.seacon.backend.system.model.query.LogQuery;
import com.norredex.seacon.backend.system.model.vo.LogVo;
import com.norredex.seacon.backend.system.model.vo.VisitStatsVo;
import com.norredex.seacon.backend.system.model.vo.VisitTrendVo;

import java.time.LocalDate;
import java.util.List;

/**
 * <p>
 * 系统日志服务类
 * </p>
 *
 */
public interface LogService extends BaseService<LogEntity> {

    /**
     * 记录访问日志
     *
     * @param logDto 日志对象
     */
    void saveLog(LogDto logDto);

    /**
     * 获取日志趋势（访问量、访问IP）
     *
     * @param startDate 开始日期
     * @param endDate   结束日期
     * @return 日志趋势
     */
    VisitTrendVo getVisitTrend(LocalDate startDate, LocalDate endDate);

        /**
         * 统计用户操作日志
         * @return
         */
    List<VisitStatsVo> getVisitStats();

    /**
     * 获取访问日志分页列表
     *
     * @param queryParams
     * @return
     */
    IPage<LogVo> getLogPage(LogQuery queryParams);
}
