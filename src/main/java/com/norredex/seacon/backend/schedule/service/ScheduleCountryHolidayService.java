/*
 * Declares the country holiday operations on top of the generic BaseService entity methods, with
 * DTOs taken in and VOs given back. Records are keyed by a year type and year, which the batch
 * delete and the existence check share, and by country code, which the name lookup and the list
 * query use.
 */
package com.norredex.seacon.backend.schedule.service;

import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.schedule.model.dto.ScheduleCountryHolidayDto;
import com.norredex.seacon.backend.schedule.model.entity.ScheduleCountryHoliday;
import com.norredex.seacon.backend.schedule.model.vo.ScheduleCountryHolidayVo;

import java.util.List;

public interface ScheduleCountryHolidayService extends BaseService<ScheduleCountryHoliday> {

    ScheduleCountryHolidayVo getById(Long id);


    Integer save(ScheduleCountryHolidayDto scheduleCountryHolidayDto);


    Integer update(ScheduleCountryHolidayDto scheduleCountryHolidayDto);


    String deleteById(Long id);


    boolean saveBatch(List<ScheduleCountryHolidayDto> scheduleCountryHolidayDtoList);


    boolean deleteBatch(String yearType, Integer year);


    /**
     * Takes the same year type and year pair as deleteBatch, so a caller can test for a year's
     * data before clearing or reloading it.
     */
    boolean checkExist(String yearType, Integer year);

    /**
     * skipInsertInvalidCountry is a boxed Boolean, so null can reach the implementation.
     */
    void downloadCountryHolidays(String langCode, Integer year, Boolean skipInsertInvalidCountry);

    String getCountryCodeByMatchName(String name);

    List<ScheduleCountryHolidayVo> getList(String countryCode, Integer year);
}
