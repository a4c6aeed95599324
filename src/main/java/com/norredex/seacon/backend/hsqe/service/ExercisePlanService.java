package com.norredex.seacon.backend.hsqe.service;

import com.norredex.seacon.backend.hsqe.model.dto.ExercisePlanDetailsDto;
import com.norredex.seacon.backend.hsqe.model.dto.ExercisePlanDto;
import com.norredex.seacon.backend.hsqe.model.query.ExercisePlanInfoQuery;
import com.norredex.seacon.backend.hsqe.model.query.ExercisePlanShoreQuery;
import com.norredex.seacon.backend.hsqe.model.query.ExerciseVesselQuery;
import com.norredex.seacon.backend.hsqe.model.vo.ExercisePlanDetailsShoreGroupVo;
import com.norredex.seacon.backend.hsqe.model.vo.ExercisePlanDetailsSingleGroupIdVo;

import java.util.List;
import java.util.Map;

/**
 * description: ExercisePlanService
 */
public interface ExercisePlanService {
    /**
     * 演练计划保存
     *
     * @param exercisePlanDto
     * @param exercisePlanDetailsDto
     * @return
     */
    Map<String,Object> insert(ExercisePlanDto exercisePlanDto, ExercisePlanDetailsDto exercisePlanDetailsDto);

    /**
     * 重启应急演练计划
     *
     * @param exercisePlanDto
     * @param exercisePlanDetailsDto
     * @return
     */
    Map<String,Object> update(ExercisePlanDto exercisePlanDto, ExercisePlanDetailsDto exercisePlanDetailsDto);

    /**
     * 演练计划中止
     *
     * @param exercisePlanDto
     * @return
     */
    boolean updateStatus(ExercisePlanDto exercisePlanDto);

    /**
     * 查看演练计划（单船类型）
     * @param exercisePlanInfoQuery
     * @return
     */
    ExercisePlanDetailsSingleGroupIdVo listone(ExercisePlanInfoQuery exercisePlanInfoQuery);

    /**
     * 查看演练计划（岸船联合类型）
     * @param exercisePlanInfoQuery
     * @return
     */
    ExercisePlanDetailsShoreGroupVo listshore(ExercisePlanInfoQuery exercisePlanInfoQuery);

    /**
     * 查看演练计划的组内船舶
     * @param id
     * @return
     */
    List<ExerciseVesselQuery> listvessel(String id);

    /**
     * 岸船演练任务状态回调
     * @param exercisePlanShoreQuery
     * @return
     */
    boolean shoreUpdateStatus(ExercisePlanShoreQuery exercisePlanShoreQuery);
}
