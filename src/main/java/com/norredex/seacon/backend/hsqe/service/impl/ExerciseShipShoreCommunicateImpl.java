/*
 * Stores and reads the chat messages that belong to a ship-shore exercise report. insert maps the
 * DTOs to entities and writes them in one batch through the inherited saveBatch.
 * shipShoreCommunicateList returns every message row whose ship-shore id equals the given id. The
 * caller sets the report id, message type and sender on each DTO before calling insert; the
 * ship-shore report service does this when it creates or updates a report.
 */
package com.norredex.seacon.backend.hsqe.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.seacon.backend.hsqe.dao.ExerciseShipShoreCommunicateMapper;
import com.norredex.seacon.backend.hsqe.mapstruct.ExerciseShipShoreCommunicateConverter;
import com.norredex.seacon.backend.hsqe.model.dto.ExerciseShipShoreCommunicateDto;
import com.norredex.seacon.backend.hsqe.model.entity.ExerciseShipShoreCommunicateEntity;
import com.norredex.seacon.backend.hsqe.service.ExerciseShipShoreCommunicateService;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ExerciseShipShoreCommunicateImpl extends BaseServiceImpl<ExerciseShipShoreCommunicateMapper, ExerciseShipShoreCommunicateEntity> implements  ExerciseShipShoreCommunicateService {
    private static final Logger log = LoggerFactory.getLogger(ExerciseShipShoreCommunicateImpl.class);
    @Autowired
    ExerciseShipShoreCommunicateConverter shipShoreCommunicateConverter;
    @Autowired
    ExerciseShipShoreCommunicateMapper shipShoreCommunicateMapper;
    @Override
    public boolean insert(List<ExerciseShipShoreCommunicateDto> shipShoreCommunicateDto) {
        // The converter maps the list element by element, so the report id and message type that
        // the caller put on each DTO carry over into the entities.
        List<ExerciseShipShoreCommunicateEntity> shipShoreCommunicateEntities = shipShoreCommunicateConverter.toEntity(shipShoreCommunicateDto);
        // The result is the batch save's boolean, which callers use to decide whether to abandon
        // the report save.
        return saveBatch(shipShoreCommunicateEntities);
    }

    @Override
        public List<ExerciseShipShoreCommunicateEntity> shipShoreCommunicateList(String id) {
            // The String id is matched against the report-id column, and no ordering is applied,
            // so messages come back in the order the database returns them.
            LambdaQueryWrapper<ExerciseShipShoreCommunicateEntity> communicateWrapper = new LambdaQueryWrapper<ExerciseShipShoreCommunicateEntity>()
                    .eq(ExerciseShipShoreCommunicateEntity::getExerciseShipShoreId, id);
            return shipShoreCommunicateMapper.selectList(communicateWrapper);
    }
}
