package com.norredex.seacon.backend.pms.dao;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.pms.entity.EquipmentCounterEntity;
import com.norredex.seacon.backend.pms.entity.EquipmentDetailEntity;
import com.norredex.seacon.backend.pms.query.CounterMonitorQuery;
import com.norredex.seacon.backend.pms.vo.CounterMonitorVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 *
 *  设备维修计数器 Dao
 */
@Mapper
public interface EquipmentCounterMapper extends BaseDao<EquipmentCounterEntity> {
    /**
     * 查询维修计数器列表
     *
     * @param page        page
     * @param query       query
     * @param expireDays de
     * @return p
     */
    IPage<CounterMonitorVo> queryCounterPage(@Param("page") Page<CounterMonitorVo> page, @Param("query") CounterMonitorQuery query, @Param("expireDays") int expireDays);

    /**
     * 查询维修计数器分页
     *
     * @param page  page
     * @param query query
     * @return p
     */
    IPage<CounterMonitorVo> queryCounterSubPage(@Param("page") Page<CounterMonitorVo> page, @Param("query") CounterMonitorQuery query, @Param("expireDays") int expireDays);



    /**
     * 查询维修计数器
     *
     * @param query query
     * @return 维修计数器
     */
    List<EquipmentCounterEntity> queryCounterList(@Param("query") List<EquipmentDetailEntity> query);

    /**
     * 删除维修计数器
     *
     * @param equipmentCounters 要删除的记录
     * @return d
     */
    int deleteByUnique(List<EquipmentCounterEntity> equipmentCounters);

}
