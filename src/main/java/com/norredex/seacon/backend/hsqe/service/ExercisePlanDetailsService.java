/*
 * Declares the service for exercise and drill plan details: insert, update, delete and
 * save-or-update, two exports that return a String, a month-name-to-number helper and a builder
 * for FileDto.
 */
package com.norredex.seacon.backend.hsqe.service;

import com.norredex.seacon.backend.hsqe.model.dto.ExercisePlanDetailsDto;
import com.norredex.seacon.backend.hsqe.model.query.ExerciseShorePlanDetailsFileQuery;
import com.norredex.seacon.backend.system.model.dto.FileDto;

import java.util.List;
import java.util.Map;

/**
 * 演习/演练计划申请表(ExercisePlanDetails)service接口
 *
 */
public interface ExercisePlanDetailsService {
    boolean insert(ExercisePlanDetailsDto dto);

    /**
     * Delete takes a String id and returns a map, not a boolean.
     */
    Map<String, Object> delete(String id);

    /**
     * This single-DTO overload returns a map, while the list overload below returns a boolean.
     */
    Map<String, Object> saveOrUpdate(ExercisePlanDetailsDto planDetailsDto);

    boolean saveOrUpdate(List<ExercisePlanDetailsDto> planDetailsDtos);

    boolean update(ExercisePlanDetailsDto dto);

    /**
     * Selects the plan by implementation year id, plan code and month id.
     */
    String singlePlanDetailsExport(Integer implementationYearId, String planCode, Integer monthId);

    /**
     * Takes its filters from a single query object rather than separate arguments.
     */
    String shorePlanDetailsExport(ExerciseShorePlanDetailsFileQuery query);


    /**
     * 月份对应的模板文件
     **/
    public int getMonthNumber(String monthName);

    /**
     * 填充字段
     **/
    FileDto fileEntity(String filePath, byte[] bytes);
}
