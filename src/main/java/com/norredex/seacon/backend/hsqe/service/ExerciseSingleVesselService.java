package com.norredex.seacon.backend.hsqe.service;

import com.norredex.seacon.backend.hsqe.model.dto.ExerciseSingleVesselDto;
import com.norredex.seacon.backend.hsqe.model.query.ExerciseSingleVesselQuery;

import java.util.Map;

/**
 * description: ExerciseSingleVesselService
 */
public interface ExerciseSingleVesselService {
    /**
     * 单船演练保存修改
     *
     * @param exerciseSingleVesselQuery
     * @return
     */
    boolean insertOrUpdate(ExerciseSingleVesselQuery exerciseSingleVesselQuery);

    /**
     * 单船演练保存
     *
     * @param exerciseSingleVesselQuery
     * @return
     */
    Map<String, Object> insert(ExerciseSingleVesselQuery exerciseSingleVesselQuery);

    /**
     * 单船演练删除
     *
     * @param id
     * @return
     */
    boolean delete(String id);

    /**
     * 单船演练文件删除
     *
     * @param id
     * @return
     */
    boolean deleteFile(String id);

    /**
     * 单船演练修改
     *
     * @param exerciseSingleVesselQuery
     * @return
     */
    Map<String, Object> update(ExerciseSingleVesselQuery exerciseSingleVesselQuery);

    /**
     * 单船演练中止
     *
     * @param exerciseSingleVesselDto
     * @return
     */
    boolean updateStatus(ExerciseSingleVesselDto exerciseSingleVesselDto);

    /**
     * 单船演练报表
     *
     * @param id
     * @return
     */
    String SingVesselExport(String id);

    /**
     * 单船演练单个演练查看
     *
     * @param groupId
     * @return
     */
    ExerciseSingleVesselQuery getone(String groupId);
}
