/*
 * Declares rule mapping operations on top of BaseService: a paged query returning a MyBatis-Plus
 * IPage, a list by ship, and DTO based single-record writes with VO reads.
 */
package com.norredex.seacon.backend.schedule.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.schedule.model.dto.ScheduleVesselRuleMappingDto;
import com.norredex.seacon.backend.schedule.model.entity.ScheduleVesselRuleMapping;
import com.norredex.seacon.backend.schedule.model.query.ScheduleVesselRuleMappingQuery;
import com.norredex.seacon.backend.schedule.model.vo.ScheduleVesselRuleMappingVo;

import java.util.List;

public interface ScheduleVesselRuleMappingService extends BaseService<ScheduleVesselRuleMapping> {

    /**
     * Takes the vessel id as a String, while other services in this package take Long vessel ids,
     * so callers holding a Long must convert it first.
     */
    List<ScheduleVesselRuleMappingVo> getListByShipId(String vesselId);

    IPage<ScheduleVesselRuleMappingVo> getPageList(ScheduleVesselRuleMappingQuery scheduleVesselRuleMappingQuery);

    ScheduleVesselRuleMappingVo getById(Long id);


    Integer save(ScheduleVesselRuleMappingDto scheduleVesselRuleMappingDto);


    Integer update(ScheduleVesselRuleMappingDto scheduleVesselRuleMappingDto);


    String deleteById(Long id);
}
