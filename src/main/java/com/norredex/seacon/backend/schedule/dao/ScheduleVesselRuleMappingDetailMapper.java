/*
 * MyBatis-Plus mapper for the vessel rule summary detail rows, adding a filtered list of view
 * objects to the inherited CRUD.
 */
package com.norredex.seacon.backend.schedule.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.norredex.seacon.backend.schedule.model.entity.ScheduleVesselRuleMappingDetail;
import com.norredex.seacon.backend.schedule.model.query.ScheduleVesselRuleMappingDetailQuery;
import com.norredex.seacon.backend.schedule.model.vo.ScheduleVesselRuleMappingDetailVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 每个项在船舶上的功能在后台管理的【船舶规程】设置
 * 船舶规则汇总
 * </p>
 *
 */
@Mapper
public interface ScheduleVesselRuleMappingDetailMapper extends BaseMapper<ScheduleVesselRuleMappingDetail> {


    /**
     * Filter fields are referenced in SQL as query.field; with no paging here, every matching row
     * is returned.
     */
    List<ScheduleVesselRuleMappingDetailVo> getList(@Param("query") ScheduleVesselRuleMappingDetailQuery query);

}
