/*
 * Converts country holiday records between the entity, DTO and VO forms by passing each getter's
 * value straight to the matching setter for id, year, countryCode, holidayName, holidayDate and
 * description. As a Spring @Component it can be injected wherever ScheduleCountryHolidayConverter
 * is needed. Each list method loops over its input and hands every element to the single-object
 * method of the same direction, so null handling is defined once per direction: a null object maps
 * to null, a null list maps to null, and a null element inside a list becomes a null entry at the
 * same position.
 */
package com.norredex.seacon.backend.schedule.mapstruct;

import com.norredex.seacon.backend.schedule.model.dto.ScheduleCountryHolidayDto;
import com.norredex.seacon.backend.schedule.model.entity.ScheduleCountryHoliday;
import com.norredex.seacon.backend.schedule.model.vo.ScheduleCountryHolidayVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class ScheduleCountryHolidayConverterImpl implements ScheduleCountryHolidayConverter {

  @Override
  public ScheduleCountryHolidayDto toDTO(ScheduleCountryHoliday entity) {
    // A null entity yields null instead of an empty DTO, which the list overload relies on to keep
    // null elements as null entries.
    if (entity == null) {
      return null;
    }

    ScheduleCountryHolidayDto scheduleCountryHolidayDto = new ScheduleCountryHolidayDto();

    scheduleCountryHolidayDto.setId(entity.getId());
    scheduleCountryHolidayDto.setYear(entity.getYear());
    scheduleCountryHolidayDto.setCountryCode(entity.getCountryCode());
    scheduleCountryHolidayDto.setHolidayName(entity.getHolidayName());
    scheduleCountryHolidayDto.setHolidayDate(entity.getHolidayDate());
    scheduleCountryHolidayDto.setDescription(entity.getDescription());

    return scheduleCountryHolidayDto;
  }

  @Override
  public List<ScheduleCountryHolidayDto> toDTO(List<ScheduleCountryHoliday> entities) {
    if (entities == null) {
      return null;
    }

    // Presized to the source size; the output keeps the source order and length, so an empty list
    // gives an empty list and [a, null] gives [dtoA, null].
    List<ScheduleCountryHolidayDto> list = new ArrayList<>(entities.size());
    for (ScheduleCountryHoliday scheduleCountryHoliday : entities) {
      list.add(toDTO(scheduleCountryHoliday));
    }

    return list;
  }

  @Override
  public ScheduleCountryHolidayVo toVO(ScheduleCountryHoliday entity) {
    // Copies the same six fields as toDTO; the VO is built straight from the entity, not by way of
    // a DTO.
    if (entity == null) {
      return null;
    }

    ScheduleCountryHolidayVo scheduleCountryHolidayVo = new ScheduleCountryHolidayVo();

    scheduleCountryHolidayVo.setId(entity.getId());
    scheduleCountryHolidayVo.setYear(entity.getYear());
    scheduleCountryHolidayVo.setCountryCode(entity.getCountryCode());
    scheduleCountryHolidayVo.setHolidayName(entity.getHolidayName());
    scheduleCountryHolidayVo.setHolidayDate(entity.getHolidayDate());
    scheduleCountryHolidayVo.setDescription(entity.getDescription());

    return scheduleCountryHolidayVo;
  }

  @Override
  public List<ScheduleCountryHolidayVo> toVO(List<ScheduleCountryHoliday> entities) {
    if (entities == null) {
      return null;
    }

    List<ScheduleCountryHolidayVo> list = new ArrayList<>(entities.size());
    for (ScheduleCountryHoliday scheduleCountryHoliday : entities) {
      list.add(toVO(scheduleCountryHoliday));
    }

    return list;
  }

  @Override
  public ScheduleCountryHoliday toEntity(ScheduleCountryHolidayDto dto) {
    // The id is copied along with the data fields, so the new entity carries the DTO's id, null
    // included.
    if (dto == null) {
      return null;
    }

    ScheduleCountryHoliday scheduleCountryHoliday = new ScheduleCountryHoliday();

    scheduleCountryHoliday.setId(dto.getId());
    scheduleCountryHoliday.setYear(dto.getYear());
    scheduleCountryHoliday.setCountryCode(dto.getCountryCode());
    scheduleCountryHoliday.setHolidayName(dto.getHolidayName());
    scheduleCountryHoliday.setHolidayDate(dto.getHolidayDate());
    scheduleCountryHoliday.setDescription(dto.getDescription());

    return scheduleCountryHoliday;
  }

  @Override
  public List<ScheduleCountryHoliday> toEntity(List<ScheduleCountryHolidayDto> dtos) {
    if (dtos == null) {
      return null;
    }

    List<ScheduleCountryHoliday> list = new ArrayList<>(dtos.size());
    for (ScheduleCountryHolidayDto scheduleCountryHolidayDto : dtos) {
      list.add(toEntity(scheduleCountryHolidayDto));
    }

    return list;
  }
}
