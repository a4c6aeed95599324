package com.norredex.seacon.backend.schedule.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.seacon.backend.schedule.model.entity.ScheduleVesselRuleMapping;
import com.norredex.seacon.backend.schedule.model.query.ScheduleVesselRuleMappingQuery;
import com.norredex.seacon.backend.schedule.model.vo.ScheduleVesselRuleMappingVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 标题和项目的映射
 * 老版:rule_mapping_title 就两个标题:周作息，月统计。
 * 老版:rule_mapping_title_item
 * [{"title":"work/rest period","item":["Max hours work in any 24-hr period","Min Hours rest in any 24-hr period","Max periods of work in any 24-hr period","Min restperiods in any 24-hr period","Max hours rest in any 7-day period","Min rest hoursin any 7-day period","Max hours work in any 7-day period"]},{"title":"MonthlyStatistics","item":["Max hours work in any 24-hr period","Min Hours rest in any 24-hr period","Max periods of work in any 24-hr period","Min restperiods in any 24-hr period","Max hours rest in any 7-day period","Min rest hoursin any 7-day period","Max hours work in any 7-day period"]}]
 * 新版:rule_mapping_title_item
 * 每个项在船舶上的功能在后台管理的【船舶规程】设置
 * 船舶规则汇总
 * </p>
 *
 */
@Mapper
public interface ScheduleVesselRuleMappingMapper extends BaseMapper<ScheduleVesselRuleMapping> {

    /**
     * shipId is a String, as in the controller, and the SQL refers to it as shipId.
     */
    List<ScheduleVesselRuleMappingVo> getListByShipId(@Param("shipId") String shipId);

    /**
     * The Page argument turns on MyBatis-Plus pagination. The query is bound as "query", so the
     * SQL refers to its fields as query.field.
     */
    IPage<ScheduleVesselRuleMappingVo> getPageList(Page<?> page,@Param("query") ScheduleVesselRuleMappingQuery query);
}
