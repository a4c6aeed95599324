/*
 * Declares rule base access per vessel on top of BaseService, with DTO writes and VO reads.
 */
package com.norredex.seacon.backend.schedule.service;

import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.schedule.model.dto.ScheduleVesselRuleBaseDto;
import com.norredex.seacon.backend.schedule.model.entity.ScheduleVesselRuleBase;
import com.norredex.seacon.backend.schedule.model.vo.ScheduleVesselRuleBaseVo;

import java.util.List;

public interface ScheduleVesselRuleBaseService extends BaseService<ScheduleVesselRuleBase> {

    ScheduleVesselRuleBaseVo getById(Long id);


    Integer save(ScheduleVesselRuleBaseDto scheduleVesselRuleBaseDto);


    Integer update(ScheduleVesselRuleBaseDto scheduleVesselRuleBaseDto);


    String deleteById(Long id);


    /**
     * Takes the same Long vessel id as getUsedList; the two differ in which of the vessel's rule
     * bases they return.
     */
    List<ScheduleVesselRuleBaseVo> getAllList(Long vesselId);


    List<ScheduleVesselRuleBaseVo> getUsedList(Long vesselId);
}
