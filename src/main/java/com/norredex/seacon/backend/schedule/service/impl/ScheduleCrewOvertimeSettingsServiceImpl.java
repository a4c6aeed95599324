/*
 * Keeps one overtime and rest setting per vessel, crew member and crew record, and makes sure the
 * holiday calendar those settings rely on is present. save and update first resolve a holiday
 * country code from either the seafarer's nationality or the vessel's flag state, via dictionary
 * labels and the holiday service's name match. They then ask the holiday service to download that
 * country's current-year holidays if they are missing, and record the code on the entity. Finally
 * they write the entity and push it to the shore side. Deletes set the deleted flag and are pushed
 * in the same way.
 */
package com.norredex.seacon.backend.schedule.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.exception.BusinessException;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.crew.model.entity.CrewSeafarerInfo;
import com.norredex.seacon.backend.crew.service.CrewSeafarerInfoService;
import com.norredex.seacon.backend.schedule.dao.ScheduleCrewOvertimeSettingsMapper;
import com.norredex.seacon.backend.schedule.mapstruct.ScheduleCrewOvertimeSettingsConverter;
import com.norredex.seacon.backend.schedule.model.dto.ScheduleCrewOvertimeSettingsDto;
import com.norredex.seacon.backend.schedule.model.entity.ScheduleCrewOvertimeSettings;
import com.norredex.seacon.backend.schedule.model.query.ScheduleCrewSeafarerInfoQuery;
import com.norredex.seacon.backend.schedule.model.vo.ScheduleCrewOvertimeSettingsVo;
import com.norredex.seacon.backend.schedule.model.vo.ScheduleCrewSeafarerInfoVo;
import com.norredex.seacon.backend.schedule.service.ScheduleCountryHolidayService;
import com.norredex.seacon.backend.schedule.service.ScheduleCrewOvertimeSettingsService;
import com.norredex.seacon.backend.system.model.entity.DictDataEntity;
import com.norredex.seacon.backend.system.model.vo.ShipBaseInfoVo;
import com.norredex.seacon.backend.system.service.DictDataService;
import com.norredex.seacon.backend.system.service.ShipBaseInfoService;
import com.norredex.seacon.backend.system.trans.dto.DataTransDto;
import com.norredex.seacon.backend.system.trans.handler.SendUtil;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ScheduleCrewOvertimeSettingsServiceImpl extends ServiceImpl<ScheduleCrewOvertimeSettingsMapper, ScheduleCrewOvertimeSettings> implements ScheduleCrewOvertimeSettingsService {
    private static final Logger log = LoggerFactory.getLogger(ScheduleCrewOvertimeSettingsServiceImpl.class);

    @Autowired
    private ScheduleCrewOvertimeSettingsConverter converter;

    @Autowired
    private CrewSeafarerInfoService crewSeafarerInfoService;

    @Autowired
    private DictDataService dictDataService;

    @Autowired
    private ShipBaseInfoService shipBaseInfoService;

    /**
     * Used both to turn a dictionary label into a country code and to fetch that country's
     * holidays.
     */
    @Autowired
    private ScheduleCountryHolidayService countryHolidayService;

    @Resource
    private SendUtil sendUtil;

    @Override
    public ScheduleCrewOvertimeSettingsVo getDataByVesselAndCrew(Long vesselId, Long crewId, Long crewRecordId) {
        if (vesselId == null || crewId == null) {
            return new ScheduleCrewOvertimeSettingsVo();
        }
        // selectOne expects at most one live row matching vessel, crew and crew record.
        ScheduleCrewOvertimeSettings entity = baseMapper.selectOne(new LambdaQueryWrapper<ScheduleCrewOvertimeSettings>(ScheduleCrewOvertimeSettings.class)
                .eq(ScheduleCrewOvertimeSettings::getVesselId, vesselId)
                .eq(ScheduleCrewOvertimeSettings::getCrewId, crewId)
                .eq(ScheduleCrewOvertimeSettings::getCrewRecordId, crewRecordId)
                .eq(ScheduleCrewOvertimeSettings::getIsDeleted, 0)
        );
        if (entity != null) {
            return converter.toVO(entity);
        }
        return new ScheduleCrewOvertimeSettingsVo();
    }

    @Override
    public Integer save(ScheduleCrewOvertimeSettingsDto dto) {
        if (dto == null) {
            log.info("save data is null");
            return null;
        }

        // Converted before the country lookup; holidaysNationality is then overwritten with the
        // resolved code, whatever the DTO held.
        ScheduleCrewOvertimeSettings entity = converter.toEntity(dto);

        // 当年节假日未下载时先下载
        String countryCode = this.getCountryCode(dto.getHolidaysType(), dto.getCrewId(), dto.getVesselId());
        // Uses the server clock's current year, so a save in 2025 loads only 2025 holidays.
        // A download error is only logged, so the save still goes ahead.
        try {
            // Only BusinessException is caught here. The country lookup above is outside the try,
            // so any failure in it ends the save before the insert.
            countryHolidayService.downloadCountryHolidays(countryCode, LocalDateTime.now().getYear(), false);
        } catch (BusinessException e) {
            log.warn(e.getMessage());
        }
        // The code is recorded on the entity whether or not the holidays could be fetched.
        entity.setHolidaysNationality(countryCode);

        entity.setCreateBy(SecurityUtil.getUserId());
        entity.setCreateTime(LocalDateTime.now());
        entity.setIsDeleted(0);
        // num is the insert's affected-row count and is what the caller receives.
        int num = baseMapper.insert(entity);

        // 发送到岸端
        sendToDataSync(entity);

        return num;
    }

    @Override
    public Integer update(ScheduleCrewOvertimeSettingsDto dto) {
        // updateById matches on the primary key, so a missing id is refused before the holiday
        // lookup.
        if (dto == null || dto.getId() == null) {
            log.info("update data error, dto:{}", dto);
            return null;
        }

        ScheduleCrewOvertimeSettings entity = converter.toEntity(dto);

        // 当年节假日未下载时先下载
        String countryCode = this.getCountryCode(dto.getHolidaysType(), dto.getCrewId(), dto.getVesselId());
        try {
            // Same lookup and conditional download as save; isReload is false, so holidays already
            // stored for the year are kept.
            countryHolidayService.downloadCountryHolidays(countryCode, LocalDateTime.now().getYear(), false);
        } catch (BusinessException e) {
            log.warn(e.getMessage());
        }
        entity.setHolidaysNationality(countryCode);

        // Only updater fields are set here; creator fields keep whatever the DTO carried.
        entity.setUpdateBy(SecurityUtil.getUserId());
        entity.setUpdateTime(LocalDateTime.now());
        int num = baseMapper.updateById(entity);

        // 发送到岸端
        sendToDataSync(entity);

        return num;
    }

    @Override
    public String deleteById(Long id) {
        if (id == null) {
            return "Bad request!";
        }
        // Soft delete, returning "" on success.
        ScheduleCrewOvertimeSettings entity = baseMapper.selectById(id);
        if (entity == null) {
            // An unknown id gets the same answer as a null id.
            return "Bad request!";
        }
        entity.setIsDeleted(1);
        entity.setUpdateBy(SecurityUtil.getUserId());
        // Goes through the inherited service updateById; the flagged row is what gets synced
        // below.
        this.updateById(entity);

        // 发送到岸端
        sendToDataSync(entity);

        return "";
    }

    @Override
    public List<ScheduleCrewSeafarerInfoVo> getCrewInfoList(ScheduleCrewSeafarerInfoQuery query) {
        // Delegates the whole query to the mapper.
        return baseMapper.getCrewInfoList(query);
    }

    @Override
    public String getCountryCode(String holidaysType, Long crewId, Long vesselId) {
        // Any value other than "crew_nationality", null included, takes the flag-state branch.
        if (holidaysType != null && holidaysType.equals("crew_nationality")) {
            // 获取船员国籍国
            CrewSeafarerInfo seafarer = crewSeafarerInfoService.getById(crewId);
            // The chain is seafarer, then nationalId, then the "country" dictionary entry, then
            // its English label, then the matched code. Each step must find a value, or the method
            // throws.
            DictDataEntity dict = dictDataService.getDictData("country", seafarer.getNationalId().toString());
            // The matched code is lower-cased, e.g. "AB" becomes "ab", and that form is used for
            // the holiday rows.
            return countryHolidayService.getCountryCodeByMatchName(dict.getLabelEn()).toLowerCase();
        } else {
            // 获取船舶登记国
            ShipBaseInfoVo ship = shipBaseInfoService.getById(vesselId);
            // Same chain through the vessel's flagStateId and the "vessel_flag" dictionary.
            DictDataEntity dict = dictDataService.getDictData("vessel_flag", ship.getFlagStateId().toString());
            return countryHolidayService.getCountryCodeByMatchName(dict.getLabelEn()).toLowerCase();
        }
    }

    /**
     * 下载数据
     * @param settings
     */
    private void sendToDataSync(ScheduleCrewOvertimeSettings settings) {
        // 下载的目标数据
        DataTransDto dataTransDto = new DataTransDto();
        dataTransDto.setCode("scheduleCrewOvertimeSettings");
        List<String> targets = new ArrayList<>();
        targets.add("base");
        dataTransDto.setTargetList(targets);
        // Each message is addressed by the vessel id of the settings row.
        dataTransDto.setBsId(settings.getVesselId().toString());
        JSONObject jsonObject = new JSONObject();
        // The payload key matches the message code set above.
        jsonObject.put("scheduleCrewOvertimeSettings", settings);
        dataTransDto.setData(jsonObject);
        sendUtil.sendMsg(dataTransDto);
        log.info("船端发送船员作息加班设置到岸端：{}", JSON.toJSONString(dataTransDto));
    }
}
