/*
 * Declares single-record read, create, update and delete for rule base detail rows, with writes
 * taking a DTO and reads returning a VO, on top of the generic BaseService methods.
 */
package com.norredex.seacon.backend.schedule.service;

import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.schedule.model.dto.ScheduleVesselRuleBaseDetailDto;
import com.norredex.seacon.backend.schedule.model.entity.ScheduleVesselRuleBaseDetail;
import com.norredex.seacon.backend.schedule.model.vo.ScheduleVesselRuleBaseDetailVo;

public interface ScheduleVesselRuleBaseDetailService extends BaseService<ScheduleVesselRuleBaseDetail> {

    ScheduleVesselRuleBaseDetailVo getById(Long id);


    Integer save(ScheduleVesselRuleBaseDetailDto scheduleVesselRuleBaseDetailDto);


    Integer update(ScheduleVesselRuleBaseDetailDto scheduleVesselRuleBaseDetailDto);


    String deleteById(Long id);
}
