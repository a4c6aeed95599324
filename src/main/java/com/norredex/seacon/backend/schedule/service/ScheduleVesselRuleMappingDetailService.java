/*
 * Declares access to rule mapping detail rows, which belong to a parent mapping. Alongside
 * single-row reads and writes, all rows under a parent can be removed, and a query object selects
 * the enabled rows.
 */
package com.norredex.seacon.backend.schedule.service;

import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.schedule.model.dto.ScheduleVesselRuleMappingDetailDto;
import com.norredex.seacon.backend.schedule.model.entity.ScheduleVesselRuleMappingDetail;
import com.norredex.seacon.backend.schedule.model.query.ScheduleVesselRuleMappingDetailQuery;
import com.norredex.seacon.backend.schedule.model.vo.ScheduleVesselRuleMappingDetailVo;

import java.util.List;

public interface ScheduleVesselRuleMappingDetailService extends BaseService<ScheduleVesselRuleMappingDetail> {

    ScheduleVesselRuleMappingDetailVo getById(Long id);


    Integer save(ScheduleVesselRuleMappingDetailDto scheduleVesselRuleMappingDetailDto);


    Integer update(ScheduleVesselRuleMappingDetailDto scheduleVesselRuleMappingDetailDto);


    String deleteById(Long id);


    /**
     * Removes by parent rather than by detail row, so all detail rows of that parent go in one
     * call.
     */
    void deleteByParentId(Long id);

    /**
     * Filters with a query object and returns a list of VOs, not a page.
     */
    List<ScheduleVesselRuleMappingDetailVo> getEnableList(ScheduleVesselRuleMappingDetailQuery scheduleVesselRuleMappingDetailQuery);
}
