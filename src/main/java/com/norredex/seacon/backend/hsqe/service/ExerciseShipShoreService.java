package com.norredex.seacon.backend.hsqe.service;

import com.norredex.seacon.backend.hsqe.model.dto.ExerciseShipShoreDto;
import com.norredex.seacon.backend.hsqe.model.query.ExerciseShipShoreQuery;

/**
 * description: ExerciseShipShoreService
 */
public interface ExerciseShipShoreService {
    /**
     * 船岸联合演练保存
     *
     * @param exerciseShipShoreQuery
     * @return
     */
    boolean insert(ExerciseShipShoreQuery exerciseShipShoreQuery);

    /**
     * 船岸联合演练重启保存
     *
     * @param exerciseShipShoreQuery
     * @return
     */
    boolean update(ExerciseShipShoreQuery exerciseShipShoreQuery);

    /**
     * 任务管理-岸船联合中止
     *
     * @param exerciseShipShoreDto
     * @return
     */
    boolean updateStatus(ExerciseShipShoreDto exerciseShipShoreDto);

    /**
     * 岸船联合演练删除
     *
     * @param id
     * @return
     */
    boolean delete(String id);

    /**
     * 岸船联合演练报表（单个报文回复）
     *
     * @param shoreId
     * @param vesselId
     * @return
     */
    String shoreReportExport(String shoreId, String vesselId);

    /**
     * 岸船联合演练查看
     *
     * @param shoreId
     * @return
     */
    ExerciseShipShoreQuery getone(String shoreId);
}
