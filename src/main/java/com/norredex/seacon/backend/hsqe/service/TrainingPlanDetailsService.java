/*
 * Declares training plan detail writes only: one insert from a DTO, plus saveOrUpdate for a DTO
 * returning a map and for an entity batch returning a boolean.
 */
package com.norredex.seacon.backend.hsqe.service;

import com.norredex.seacon.backend.hsqe.model.dto.TrainingPlanDetailsDto;
import com.norredex.seacon.backend.hsqe.model.entity.TrainingPlanDetailsEntity;

import java.util.List;
import java.util.Map;

public interface TrainingPlanDetailsService {

    boolean insert(TrainingPlanDetailsDto dto);

    Map<String, Object> saveOrUpdate(TrainingPlanDetailsDto dto);

    boolean saveOrUpdate(List<TrainingPlanDetailsEntity> list);
}
