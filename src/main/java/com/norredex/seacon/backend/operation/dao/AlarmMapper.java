/*
 * Declares alarm-count queries on top of the BaseDao operations for AlarmEntity. Each query takes
 * one AlarmCountQuery bound as query and returns AlarmCountVo rows, either as a list or as a page.
 */
package com.norredex.seacon.backend.operation.dao;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.operation.model.entity.AlarmEntity;
import com.norredex.seacon.backend.operation.model.query.AlarmCountQuery;
import com.norredex.seacon.backend.operation.model.vo.AlarmCountVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 报警信息接口层
 *
 * @ClassName: AlarmMapper
 * @Description: 报警信息接口层
 */
@Mapper
public interface AlarmMapper extends BaseDao<AlarmEntity> {

    List<AlarmCountVo> selectAlarmCount(@Param("query") AlarmCountQuery query);

    IPage<AlarmCountVo> selectAlarmCountPage(Page<?> page, @Param("query") AlarmCountQuery query);

    List<AlarmCountVo> selectShipAlarmCount(@Param("query") AlarmCountQuery query);

    IPage<AlarmCountVo> selectShipAlarmCountWithAllShip(Page<?> page, @Param("query") AlarmCountQuery query);

    /**
     * Overloads the paged method above under the same name, so MyBatis resolves both to one
     * statement and this one runs it without paging.
     */
    List<AlarmCountVo> selectShipAlarmCountWithAllShip(@Param("query") AlarmCountQuery query);

    /**
     * 查询 APP 报警计数
     */
    List<AlarmCountVo> selectAlarmAppCount(@Param("query") AlarmCountQuery query);
}
