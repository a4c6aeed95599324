/*
 * Declares the service for exercise execution logs: single or batch insert, a page filtered by
 * company and vessel, and all logs of a business record.
 */
package com.norredex.seacon.backend.hsqe.service;

import com.alibaba.fastjson2.JSONObject;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.seacon.backend.hsqe.model.dto.ExerciseLogDto;
import com.norredex.seacon.backend.hsqe.model.query.ExerciseLogQuery;

import java.util.List;

/**
 * 演习/演练执行Log日志(ExerciseLog)service接口
 *
 */
public interface ExerciseLogService {

    /**
     * The list and single-DTO inserts are overloads, so the compiler picks one by argument type.
     */
    boolean insert(List<ExerciseLogDto> logDtos);

    boolean insert(ExerciseLogDto entity);

    /**
     * The page holds ExerciseLogQuery objects, not entities or DTOs.
     */
    Page<ExerciseLogQuery> selectQuery(int pageNum, int pageSize, String companyId, String vesselId);

    /**
     * Returns fastjson2 JSONObject rows keyed by busId and busType.
     */
    List<JSONObject> queryAllLogs(Long busId, String busType);
}
