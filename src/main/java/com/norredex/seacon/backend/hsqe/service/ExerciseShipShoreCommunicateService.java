package com.norredex.seacon.backend.hsqe.service;

import com.norredex.seacon.backend.hsqe.model.dto.ExerciseShipShoreCommunicateDto;
import com.norredex.seacon.backend.hsqe.model.entity.ExerciseShipShoreCommunicateEntity;

import java.util.List;

/**
 * description: ExerciseShipShoreCommunicateService
 */
public interface ExerciseShipShoreCommunicateService {
    /**
     * 船岸联合通信记录保存
     *
     * @param exerciseShipShoreCommunicateDto
     * @return
     */
    boolean insert(List<ExerciseShipShoreCommunicateDto> exerciseShipShoreCommunicateDto);

    /**
     * 船岸联合通信记录列表
     *
     * @param id
     * @return
     */
    List<ExerciseShipShoreCommunicateEntity> shipShoreCommunicateList(String id);
}
