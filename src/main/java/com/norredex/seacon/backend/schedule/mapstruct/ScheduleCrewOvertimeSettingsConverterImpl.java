/*
 * Converts crew overtime settings between entity, DTO and VO forms, copying the id, audit fields,
 * vessel and crew identifiers, crew name, rank, overtime flags, the weekday, Saturday, Sunday and
 * holiday hour values, monthly fixed overtime hours, hourly rate, currency and the holiday type
 * and nationality. Every field goes straight from getter to setter except rankId, whose numeric
 * type differs between the entity and the DTO/VO, so it is converted with longValue() on the way
 * out and intValue() on the way in, each behind a null check. The class is a Spring @Component
 * implementing ScheduleCrewOvertimeSettingsConverter, and its list methods delegate element by
 * element to the single-object methods, so null objects and null lists map to null and null
 * elements become null entries.
 */
package com.norredex.seacon.backend.schedule.mapstruct;

import com.norredex.seacon.backend.schedule.model.dto.ScheduleCrewOvertimeSettingsDto;
import com.norredex.seacon.backend.schedule.model.entity.ScheduleCrewOvertimeSettings;
import com.norredex.seacon.backend.schedule.model.vo.ScheduleCrewOvertimeSettingsVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class ScheduleCrewOvertimeSettingsConverterImpl
    implements ScheduleCrewOvertimeSettingsConverter {

  @Override
  public ScheduleCrewOvertimeSettingsDto toDTO(ScheduleCrewOvertimeSettings entity) {
    // Returning null here, not an empty DTO, is what lets toDTO(List) keep null elements as null
    // entries.
    if (entity == null) {
      return null;
    }

    ScheduleCrewOvertimeSettingsDto scheduleCrewOvertimeSettingsDto =
        new ScheduleCrewOvertimeSettingsDto();

    scheduleCrewOvertimeSettingsDto.setId(entity.getId());
    scheduleCrewOvertimeSettingsDto.setCreateTime(entity.getCreateTime());
    scheduleCrewOvertimeSettingsDto.setCreateBy(entity.getCreateBy());
    scheduleCrewOvertimeSettingsDto.setUpdateTime(entity.getUpdateTime());
    scheduleCrewOvertimeSettingsDto.setUpdateBy(entity.getUpdateBy());
    scheduleCrewOvertimeSettingsDto.setIsDeleted(entity.getIsDeleted());
    scheduleCrewOvertimeSettingsDto.setVesselId(entity.getVesselId());
    scheduleCrewOvertimeSettingsDto.setCrewRecordId(entity.getCrewRecordId());
    scheduleCrewOvertimeSettingsDto.setCrewId(entity.getCrewId());
    scheduleCrewOvertimeSettingsDto.setCrewName(entity.getCrewName());
    // The null check is required because longValue() on a null rankId would throw
    // NullPointerException; when rankId is null the setter is skipped and the DTO keeps the rankId
    // it was constructed with.
    if (entity.getRankId() != null) {
      scheduleCrewOvertimeSettingsDto.setRankId(entity.getRankId().longValue());
    }
    scheduleCrewOvertimeSettingsDto.setOvertimeApplicable(entity.getOvertimeApplicable());
    scheduleCrewOvertimeSettingsDto.setWatchkeeper(entity.getWatchkeeper());
    scheduleCrewOvertimeSettingsDto.setWeekDayHours(entity.getWeekDayHours());
    scheduleCrewOvertimeSettingsDto.setSaturdaysHours(entity.getSaturdaysHours());
    scheduleCrewOvertimeSettingsDto.setSundaysHours(entity.getSundaysHours());
    scheduleCrewOvertimeSettingsDto.setHolidaysHours(entity.getHolidaysHours());
    // monthlyFixedOvertimeHours and hourlyRate are copied as they are; no hours or pay are
    // computed during conversion.
    scheduleCrewOvertimeSettingsDto.setMonthlyFixedOvertimeHours(
        entity.getMonthlyFixedOvertimeHours());
    scheduleCrewOvertimeSettingsDto.setHourlyRate(entity.getHourlyRate());
    scheduleCrewOvertimeSettingsDto.setCurrency(entity.getCurrency());
    scheduleCrewOvertimeSettingsDto.setHolidaysType(entity.getHolidaysType());
    scheduleCrewOvertimeSettingsDto.setHolidaysNationality(entity.getHolidaysNationality());

    return scheduleCrewOvertimeSettingsDto;
  }

  @Override
  public List<ScheduleCrewOvertimeSettingsDto> toDTO(List<ScheduleCrewOvertimeSettings> entities) {
    if (entities == null) {
      return null;
    }

    // Sized to the source list; order and length carry over, so an empty list maps to an empty
    // list.
    List<ScheduleCrewOvertimeSettingsDto> list = new ArrayList<>(entities.size());
    for (ScheduleCrewOvertimeSettings scheduleCrewOvertimeSettings : entities) {
      list.add(toDTO(scheduleCrewOvertimeSettings));
    }

    return list;
  }

  @Override
  public ScheduleCrewOvertimeSettingsVo toVO(ScheduleCrewOvertimeSettings entity) {
    if (entity == null) {
      return null;
    }

    ScheduleCrewOvertimeSettingsVo scheduleCrewOvertimeSettingsVo =
        new ScheduleCrewOvertimeSettingsVo();

    scheduleCrewOvertimeSettingsVo.setId(entity.getId());
    scheduleCrewOvertimeSettingsVo.setCreateTime(entity.getCreateTime());
    scheduleCrewOvertimeSettingsVo.setCreateBy(entity.getCreateBy());
    scheduleCrewOvertimeSettingsVo.setUpdateTime(entity.getUpdateTime());
    scheduleCrewOvertimeSettingsVo.setUpdateBy(entity.getUpdateBy());
    scheduleCrewOvertimeSettingsVo.setIsDeleted(entity.getIsDeleted());
    scheduleCrewOvertimeSettingsVo.setVesselId(entity.getVesselId());
    scheduleCrewOvertimeSettingsVo.setCrewRecordId(entity.getCrewRecordId());
    scheduleCrewOvertimeSettingsVo.setCrewId(entity.getCrewId());
    scheduleCrewOvertimeSettingsVo.setCrewName(entity.getCrewName());
    // Same widening as in toDTO: a present rankId, say 7, becomes 7L on the VO, and a null rankId
    // leaves the VO's field untouched.
    if (entity.getRankId() != null) {
      scheduleCrewOvertimeSettingsVo.setRankId(entity.getRankId().longValue());
    }
    scheduleCrewOvertimeSettingsVo.setOvertimeApplicable(entity.getOvertimeApplicable());
    scheduleCrewOvertimeSettingsVo.setWatchkeeper(entity.getWatchkeeper());
    scheduleCrewOvertimeSettingsVo.setWeekDayHours(entity.getWeekDayHours());
    scheduleCrewOvertimeSettingsVo.setSaturdaysHours(entity.getSaturdaysHours());
    scheduleCrewOvertimeSettingsVo.setSundaysHours(entity.getSundaysHours());
    scheduleCrewOvertimeSettingsVo.setHolidaysHours(entity.getHolidaysHours());
    scheduleCrewOvertimeSettingsVo.setMonthlyFixedOvertimeHours(
        entity.getMonthlyFixedOvertimeHours());
    scheduleCrewOvertimeSettingsVo.setHourlyRate(entity.getHourlyRate());
    scheduleCrewOvertimeSettingsVo.setCurrency(entity.getCurrency());
    scheduleCrewOvertimeSettingsVo.setHolidaysType(entity.getHolidaysType());
    scheduleCrewOvertimeSettingsVo.setHolidaysNationality(entity.getHolidaysNationality());

    return scheduleCrewOvertimeSettingsVo;
  }

  @Override
  public List<ScheduleCrewOvertimeSettingsVo> toVO(List<ScheduleCrewOvertimeSettings> entities) {
    if (entities == null) {
      return null;
    }

    List<ScheduleCrewOvertimeSettingsVo> list = new ArrayList<>(entities.size());
    for (ScheduleCrewOvertimeSettings scheduleCrewOvertimeSettings : entities) {
      list.add(toVO(scheduleCrewOvertimeSettings));
    }

    return list;
  }

  @Override
  public ScheduleCrewOvertimeSettings toEntity(ScheduleCrewOvertimeSettingsDto dto) {
    if (dto == null) {
      return null;
    }

    // Id and audit fields come from the DTO as given, so the entity carries exactly the
    // createTime, updateBy and isDeleted values the caller supplied.
    ScheduleCrewOvertimeSettings scheduleCrewOvertimeSettings = new ScheduleCrewOvertimeSettings();

    scheduleCrewOvertimeSettings.setId(dto.getId());
    scheduleCrewOvertimeSettings.setCreateTime(dto.getCreateTime());
    scheduleCrewOvertimeSettings.setCreateBy(dto.getCreateBy());
    scheduleCrewOvertimeSettings.setUpdateTime(dto.getUpdateTime());
    scheduleCrewOvertimeSettings.setUpdateBy(dto.getUpdateBy());
    scheduleCrewOvertimeSettings.setIsDeleted(dto.getIsDeleted());
    scheduleCrewOvertimeSettings.setVesselId(dto.getVesselId());
    scheduleCrewOvertimeSettings.setCrewRecordId(dto.getCrewRecordId());
    scheduleCrewOvertimeSettings.setCrewId(dto.getCrewId());
    scheduleCrewOvertimeSettings.setCrewName(dto.getCrewName());
    // intValue() narrows the DTO's rankId for the entity; values within the int range, such as
    // 12L, come through as 12, while for a Long above Integer.MAX_VALUE only the low 32 bits
    // survive, e.g. 4294967297L becomes 1. A null rankId skips the setter.
    if (dto.getRankId() != null) {
      scheduleCrewOvertimeSettings.setRankId(dto.getRankId().intValue());
    }
    scheduleCrewOvertimeSettings.setOvertimeApplicable(dto.getOvertimeApplicable());
    scheduleCrewOvertimeSettings.setWatchkeeper(dto.getWatchkeeper());
    scheduleCrewOvertimeSettings.setWeekDayHours(dto.getWeekDayHours());
    scheduleCrewOvertimeSettings.setSaturdaysHours(dto.getSaturdaysHours());
    scheduleCrewOvertimeSettings.setSundaysHours(dto.getSundaysHours());
    scheduleCrewOvertimeSettings.setHolidaysHours(dto.getHolidaysHours());
    scheduleCrewOvertimeSettings.setMonthlyFixedOvertimeHours(
        dto.getMonthlyFixedOvertimeHours());
    scheduleCrewOvertimeSettings.setHourlyRate(dto.getHourlyRate());
    scheduleCrewOvertimeSettings.setCurrency(dto.getCurrency());
    scheduleCrewOvertimeSettings.setHolidaysType(dto.getHolidaysType());
    scheduleCrewOvertimeSettings.setHolidaysNationality(dto.getHolidaysNationality());

    return scheduleCrewOvertimeSettings;
  }

  @Override
  public List<ScheduleCrewOvertimeSettings> toEntity(List<ScheduleCrewOvertimeSettingsDto> dtos) {
    if (dtos == null) {
      return null;
    }

    // Each DTO goes through toEntity in order, including the rankId narrowing, and a null DTO
    // produces a null entry at the same index.
    List<ScheduleCrewOvertimeSettings> list = new ArrayList<>(dtos.size());
    for (ScheduleCrewOvertimeSettingsDto scheduleCrewOvertimeSettingsDto : dtos) {
      list.add(toEntity(scheduleCrewOvertimeSettingsDto));
    }

    return list;
  }
}
