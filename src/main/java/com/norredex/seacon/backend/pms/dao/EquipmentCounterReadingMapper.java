package com.norredex.seacon.backend.pms.dao;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.pms.entity.EquipmentCounterReadingEntity;
import com.norredex.seacon.backend.pms.query.CounterMonitorQuery;
import com.norredex.seacon.backend.pms.vo.CounterReadingHistoryVo;
import com.norredex.seacon.backend.pms.vo.MaintenanceCounterCountVo;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 *
 *  设备维修计数器读数 Dao
 */
@Mapper
public interface EquipmentCounterReadingMapper extends BaseDao<EquipmentCounterReadingEntity> {
    /**
     * 分页查询维修计数器读数历史
     *
     * @param page  page
     * @param query query
     * @return IPage<CounterReadingHistoryVo>
     */
    IPage<CounterReadingHistoryVo> queryCounterHisPage(@Param("page") Page<CounterReadingHistoryVo> page, @Param("query") CounterMonitorQuery query);

    /**
     * 查询维修计数器历史预警信息数量
     *
     * @param query query
     * @return MaintenanceCounterCountVo
     */
    MaintenanceCounterCountVo queryExpiredCount(@Param("query") CounterMonitorQuery query, @Param("expireDays") int expireDays);

}
