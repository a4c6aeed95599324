/*
 * Declares training plan operations whose insert and update take a plan DTO together with a
 * details DTO in one call and return a String-keyed map rather than a typed result. Alongside
 * these sit a status update, a single-plan read and a vessel list.
 */
package com.norredex.seacon.backend.hsqe.service;

import com.norredex.seacon.backend.hsqe.model.dto.TrainingPlanDetailsDto;
import com.norredex.seacon.backend.hsqe.model.dto.TrainingPlanDto;
import com.norredex.seacon.backend.hsqe.model.query.TrainingPlanInfoQuery;
import com.norredex.seacon.backend.hsqe.model.query.TrainingVesselQuery;
import com.norredex.seacon.backend.hsqe.model.vo.TrainingPlanDetailsOneVo;

import java.util.List;
import java.util.Map;

public interface TrainingPlanService {
    Map<String, Object> insert(TrainingPlanDto trainingdto, TrainingPlanDetailsDto detailsdto);

    Map<String, Object> update(TrainingPlanDto trainingdto, TrainingPlanDetailsDto detailsdto);

    public boolean updateStatus(TrainingPlanDto trainingPlanDto);

    public TrainingPlanDetailsOneVo listone(TrainingPlanInfoQuery query);

    /**
     * Returns a list of TrainingVesselQuery objects for the given String id.
     */
    public List<TrainingVesselQuery> listvessel(String id);

}
