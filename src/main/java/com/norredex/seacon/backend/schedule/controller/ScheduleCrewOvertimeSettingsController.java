/*
 * Handles crew overtime settings: lookup by vessel, crew and crew record ids, create, update,
 * delete by path id, and a crew info list query. Each endpoint passes its input to the injected
 * service. Save and update map a positive integer to ok and anything else to a bare error. Delete
 * maps an empty message to ok and a non-empty one to an error carrying that message.
 */
package com.norredex.seacon.backend.schedule.controller;

import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.schedule.model.dto.ScheduleCrewOvertimeSettingsDto;
import com.norredex.seacon.backend.schedule.model.query.ScheduleCrewSeafarerInfoQuery;
import com.norredex.seacon.backend.schedule.service.ScheduleCrewOvertimeSettingsService;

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
 * 船员加班设置表(ScheduleCrewOvertimeSettings)表控制层
 */
@RestController
@RequestMapping("/scheduleCrewOvertimeSettings")
public class ScheduleCrewOvertimeSettingsController {

    @Autowired
    private ScheduleCrewOvertimeSettingsService scheduleCrewOvertimeSettingsService;

    /***
     * 根据 vesselId crewId 查询数据
     * @param vesselId
     * @param crewId
     * @return
     */
    @GetMapping("/getDatayVesselAndCrew")
    public ResponseEntity getDataByVesselAndCrew(@RequestParam Long vesselId,@RequestParam Long crewId,@RequestParam Long crewRecordId) {
        // All three request params are required by default, so a request missing crewRecordId is
        // rejected with 400 before the service runs. Clients must call the path exactly as mapped,
        // getDatayVesselAndCrew.
        return ResponseEntity.ok().setData(scheduleCrewOvertimeSettingsService.getDataByVesselAndCrew(vesselId,crewId,crewRecordId));
    }

    @PostMapping("/save")
    public ResponseEntity save(@RequestBody ScheduleCrewOvertimeSettingsDto dto) {
        int ret = scheduleCrewOvertimeSettingsService.save(dto);
        // For example, a service result of 0 yields error() and 1 yields ok().
        return ret > 0 ? ResponseEntity.ok() : ResponseEntity.error();
    }

    @PutMapping("/update")
    public ResponseEntity update(@RequestBody ScheduleCrewOvertimeSettingsDto dto) {
        int ret = scheduleCrewOvertimeSettingsService.update(dto);
        return ret > 0 ? ResponseEntity.ok() : ResponseEntity.error();
    }

    @DeleteMapping("/delete/{id}")
    public ResponseEntity delete(@PathVariable Long id) {
        String ret = scheduleCrewOvertimeSettingsService.deleteById(id);
        // A null return counts as empty here, so it also means success.
        if (StringUtils.isEmpty(ret)) {
            return ResponseEntity.ok();
        }else {
            return ResponseEntity.error(ret);
        }
    }


    @GetMapping("/getCrewInfoList")
    public ResponseEntity getCrewInfoList(ScheduleCrewSeafarerInfoQuery query) {
        // With no @RequestBody, the query object is bound from URL query parameters by matching
        // field names.
        return ResponseEntity.ok().setData(scheduleCrewOvertimeSettingsService.getCrewInfoList(query));
    }

}
