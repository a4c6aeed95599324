/*
 * Converts crew daily task records between entity, DTO and VO forms by copying thirteen fields
 * through matching getters and setters: type, code, vesselId, subtask, colour, active and
 * specialTask, plus the id and the audit fields (create and update time and user, isDeleted). It
 * is registered as a Spring @Component implementing ScheduleCrewDailyTaskConverter. List methods
 * iterate their input and call the single-object method of the same direction per element, so a
 * null object or null list maps to null and a null element stays a null entry in the result.
 */
package com.norredex.seacon.backend.schedule.mapstruct;

import com.norredex.seacon.backend.schedule.model.dto.ScheduleCrewDailyTaskDto;
import com.norredex.seacon.backend.schedule.model.entity.ScheduleCrewDailyTask;
import com.norredex.seacon.backend.schedule.model.vo.ScheduleCrewDailyTaskVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class ScheduleCrewDailyTaskConverterImpl implements ScheduleCrewDailyTaskConverter {

  @Override
  public ScheduleCrewDailyTaskDto toDTO(ScheduleCrewDailyTask entity) {
    // Null in, null out; the list overload depends on this to put a null entry wherever the source
    // list had a null element.
    if (entity == null) {
      return null;
    }

    ScheduleCrewDailyTaskDto scheduleCrewDailyTaskDto = new ScheduleCrewDailyTaskDto();

    scheduleCrewDailyTaskDto.setId(entity.getId());
    scheduleCrewDailyTaskDto.setType(entity.getType());
    scheduleCrewDailyTaskDto.setCode(entity.getCode());
    scheduleCrewDailyTaskDto.setVesselId(entity.getVesselId());
    scheduleCrewDailyTaskDto.setSubtask(entity.getSubtask());
    scheduleCrewDailyTaskDto.setColour(entity.getColour());
    scheduleCrewDailyTaskDto.setActive(entity.getActive());
    scheduleCrewDailyTaskDto.setSpecialTask(entity.getSpecialTask());
    scheduleCrewDailyTaskDto.setCreateTime(entity.getCreateTime());
    scheduleCrewDailyTaskDto.setCreateBy(entity.getCreateBy());
    scheduleCrewDailyTaskDto.setUpdateTime(entity.getUpdateTime());
    scheduleCrewDailyTaskDto.setUpdateBy(entity.getUpdateBy());
    // The audit fields and isDeleted are passed through as stored, so DTO callers see exactly the
    // values the entity holds.
    scheduleCrewDailyTaskDto.setIsDeleted(entity.getIsDeleted());

    return scheduleCrewDailyTaskDto;
  }

  @Override
  public List<ScheduleCrewDailyTaskDto> toDTO(List<ScheduleCrewDailyTask> entities) {
    if (entities == null) {
      return null;
    }

    // Presized to the input size; the result has the same length and order as the input, and an
    // empty input gives an empty list.
    List<ScheduleCrewDailyTaskDto> list = new ArrayList<>(entities.size());
    for (ScheduleCrewDailyTask scheduleCrewDailyTask : entities) {
      list.add(toDTO(scheduleCrewDailyTask));
    }

    return list;
  }

  @Override
  public ScheduleCrewDailyTaskVo toVO(ScheduleCrewDailyTask entity) {
    if (entity == null) {
      return null;
    }

    ScheduleCrewDailyTaskVo scheduleCrewDailyTaskVo = new ScheduleCrewDailyTaskVo();

    scheduleCrewDailyTaskVo.setId(entity.getId());
    scheduleCrewDailyTaskVo.setType(entity.getType());
    scheduleCrewDailyTaskVo.setCode(entity.getCode());
    scheduleCrewDailyTaskVo.setVesselId(entity.getVesselId());
    scheduleCrewDailyTaskVo.setSubtask(entity.getSubtask());
    scheduleCrewDailyTaskVo.setColour(entity.getColour());
    scheduleCrewDailyTaskVo.setActive(entity.getActive());
    scheduleCrewDailyTaskVo.setSpecialTask(entity.getSpecialTask());
    scheduleCrewDailyTaskVo.setCreateTime(entity.getCreateTime());
    scheduleCrewDailyTaskVo.setCreateBy(entity.getCreateBy());
    scheduleCrewDailyTaskVo.setUpdateTime(entity.getUpdateTime());
    scheduleCrewDailyTaskVo.setUpdateBy(entity.getUpdateBy());
    scheduleCrewDailyTaskVo.setIsDeleted(entity.getIsDeleted());

    return scheduleCrewDailyTaskVo;
  }

  @Override
  public List<ScheduleCrewDailyTaskVo> toVO(List<ScheduleCrewDailyTask> entities) {
    if (entities == null) {
      return null;
    }

    List<ScheduleCrewDailyTaskVo> list = new ArrayList<>(entities.size());
    for (ScheduleCrewDailyTask scheduleCrewDailyTask : entities) {
      list.add(toVO(scheduleCrewDailyTask));
    }

    return list;
  }

  @Override
  public ScheduleCrewDailyTask toEntity(ScheduleCrewDailyTaskDto dto) {
    // The DTO's id and audit fields are written onto the new entity as given, so whatever the
    // caller put in createTime, updateBy or isDeleted reaches the entity unchanged, and a null id
    // stays null.
    if (dto == null) {
      return null;
    }

    ScheduleCrewDailyTask scheduleCrewDailyTask = new ScheduleCrewDailyTask();

    scheduleCrewDailyTask.setId(dto.getId());
    scheduleCrewDailyTask.setCreateTime(dto.getCreateTime());
    scheduleCrewDailyTask.setCreateBy(dto.getCreateBy());
    scheduleCrewDailyTask.setUpdateTime(dto.getUpdateTime());
    scheduleCrewDailyTask.setUpdateBy(dto.getUpdateBy());
    scheduleCrewDailyTask.setIsDeleted(dto.getIsDeleted());
    scheduleCrewDailyTask.setType(dto.getType());
    scheduleCrewDailyTask.setCode(dto.getCode());
    scheduleCrewDailyTask.setVesselId(dto.getVesselId());
    scheduleCrewDailyTask.setSubtask(dto.getSubtask());
    scheduleCrewDailyTask.setColour(dto.getColour());
    scheduleCrewDailyTask.setActive(dto.getActive());
    scheduleCrewDailyTask.setSpecialTask(dto.getSpecialTask());

    return scheduleCrewDailyTask;
  }

  @Override
  public List<ScheduleCrewDailyTask> toEntity(List<ScheduleCrewDailyTaskDto> dtos) {
    if (dtos == null) {
      return null;
    }

    // Each DTO is converted in order through toEntity above, so a null DTO yields a null entity at
    // the same index.
    List<ScheduleCrewDailyTask> list = new ArrayList<>(dtos.size());
    for (ScheduleCrewDailyTaskDto scheduleCrewDailyTaskDto : dtos) {
      list.add(toEntity(scheduleCrewDailyTaskDto));
    }

    return list;
  }
}
