/*
 * Declares crew overtime settings operations over BaseService. Settings are read by vessel and
 * crew ids, and written from a DTO with Integer or String results. A seafarer info list query and
 * a country code lookup sit alongside them.
 */
package com.norredex.seacon.backend.schedule.service;

import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.schedule.model.dto.ScheduleCrewOvertimeSettingsDto;
import com.norredex.seacon.backend.schedule.model.entity.ScheduleCrewOvertimeSettings;
import com.norredex.seacon.backend.schedule.model.query.ScheduleCrewSeafarerInfoQuery;
import com.norredex.seacon.backend.schedule.model.vo.ScheduleCrewOvertimeSettingsVo;
import com.norredex.seacon.backend.schedule.model.vo.ScheduleCrewSeafarerInfoVo;

import java.util.List;

public interface ScheduleCrewOvertimeSettingsService extends BaseService<ScheduleCrewOvertimeSettings> {

    /**
     * Takes a record id in addition to the vessel and crew ids; all three are boxed Long, so any
     * may be null.
     */
    ScheduleCrewOvertimeSettingsVo getDataByVesselAndCrew(Long recordId, Long vesselId, Long crewId);

    Integer save(ScheduleCrewOvertimeSettingsDto crewInfoDto);

    Integer update(ScheduleCrewOvertimeSettingsDto crewInfoDto);

    String deleteById(Long id);

    List<ScheduleCrewSeafarerInfoVo> getCrewInfoList(ScheduleCrewSeafarerInfoQuery query);

    /**
     * Returns the country code as a String, found from a match code and two ids.
     */
    String getCountryCode(String countryMatchCode, Long retentionCrewParamId, Long id);
}
