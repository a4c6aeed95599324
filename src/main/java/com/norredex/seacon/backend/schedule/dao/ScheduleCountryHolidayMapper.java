/*
 * MyBatis mapper for country holidays; it inherits CRUD from BaseDao and adds a lookup of a
 * country code by match name.
 */
package com.norredex.seacon.backend.schedule.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.schedule.model.entity.ScheduleCountryHoliday;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ScheduleCountryHolidayMapper extends BaseDao<ScheduleCountryHoliday> {

    /**
     * The return type is a single String, so no match gives null and several matching rows make
     * MyBatis throw.
     */
    String getCountryCodeByMatchName(@Param("matchName") String matchName);
}
