/*
 * Exposes REST endpoints under /scheduleCountryHoliday that read, create, update and delete
 * holiday records and trigger a download of a country's holidays for a given year. Each endpoint
 * hands its input straight to the injected service. Save and update turn the service's integer
 * result into ok when it is positive and into error otherwise. Delete treats an empty returned
 * string as success and any non-empty string as the error message.
 */
package com.norredex.seacon.backend.schedule.controller;

import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.schedule.model.dto.ScheduleCountryHolidayDto;
import com.norredex.seacon.backend.schedule.service.ScheduleCountryHolidayService;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 船舶国家假期表 前端控制器
 * </p>
 */
@RestController
@RequestMapping("/scheduleCountryHoliday")
public class ScheduleCountryHolidayController {

    @Autowired
    private ScheduleCountryHolidayService scheduleCountryHolidayService;

    @GetMapping("/{id}")
    public ResponseEntity getData(@PathVariable Long id) {
        return ResponseEntity.ok().setData(scheduleCountryHolidayService.getById(id));
    }

    @PostMapping
    public ResponseEntity save(@RequestBody ScheduleCountryHolidayDto dto) {
        int ret = scheduleCountryHolidayService.save(dto);
        // A result of 0 gives a bare error() with no message, while 1 gives ok().
        return ret > 0 ? ResponseEntity.ok() : ResponseEntity.error();
    }

    @PutMapping
    public ResponseEntity update(@RequestBody ScheduleCountryHolidayDto dto) {
        int ret = scheduleCountryHolidayService.update(dto);
        return ret > 0 ? ResponseEntity.ok() : ResponseEntity.error();
    }

    @DeleteMapping("/{id}")
    public ResponseEntity delete(@PathVariable Long id) {
        String ret = scheduleCountryHolidayService.deleteById(id);
        // Commons Lang isEmpty is true for both null and "", so the service can signal failure
        // only with a non-empty message.
        if (StringUtils.isEmpty(ret)) {
            return ResponseEntity.ok();
        } else {
            return ResponseEntity.error(ret);
        }
    }

    /***
     * 下载国家节假日
     * @param countryCode
     * @param year
     * @return
     */
    @GetMapping("/downloadCountryHolidays")
    public ResponseEntity downloadCountryHolidays(@RequestParam String countryCode ,@RequestParam Integer year){
        // The third argument is fixed to true. No result is read, so the endpoint answers ok
        // unless this call throws.
        scheduleCountryHolidayService.downloadCountryHolidays(countryCode,year,true);
        return ResponseEntity.ok();
    }
}
