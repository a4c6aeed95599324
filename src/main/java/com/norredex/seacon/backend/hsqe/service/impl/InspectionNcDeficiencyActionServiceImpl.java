/*
 * Stores the corrective action recorded for a nonconformity deficiency, keyed by deficiency id and
 * kept as one active row per deficiency. The web path converts its DTO with one converter and
 * replaces a record by flagging the old rows deleted before inserting. The app path uses a second
 * converter, calls remove on the deficiency's rows before saving, and returns the deficiency id.
 * Each load overload reads the active row for a deficiency and converts it for its own caller.
 */
package com.norredex.seacon.backend.hsqe.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.hsqe.app.dto.AppInspectionNcActionDto;
import com.norredex.seacon.backend.hsqe.dao.InspectionNcDeficiencyActionMapper;
import com.norredex.seacon.backend.hsqe.mapstruct.AppInspectionNcDeficiencyActionConverter;
import com.norredex.seacon.backend.hsqe.mapstruct.InspectionNcDeficiencyActionConverter;
import com.norredex.seacon.backend.hsqe.model.dto.InspectionNcDeficiencyActionDto;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionNcDeficiencyActionEntity;
import com.norredex.seacon.backend.hsqe.model.vo.InspectionNcDeficiencyActionVo;
import com.norredex.seacon.backend.hsqe.service.InspectionNcDeficiencyActionService;

import java.time.LocalDateTime;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class InspectionNcDeficiencyActionServiceImpl extends BaseServiceImpl<InspectionNcDeficiencyActionMapper, InspectionNcDeficiencyActionEntity> implements InspectionNcDeficiencyActionService {
    @Autowired
    InspectionNcDeficiencyActionConverter actionConverter;
    @Autowired
    private AppInspectionNcDeficiencyActionConverter appActionConverter;

    /**
     * Saves the converted DTO as a new row with no check for an existing active row. update relies
     * on this after it has cleared the old ones.
     */
    @Override
    public boolean insert(InspectionNcDeficiencyActionDto actionDto) {
        InspectionNcDeficiencyActionEntity actionEntity = actionConverter.toEntity(actionDto);
        return this.save(actionEntity);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean update(InspectionNcDeficiencyActionDto actionDto) {
        // In one transaction, every active action of the deficiency is flagged deleted by the
        // current user and then the DTO is inserted, so a failing insert also undoes the flagging.
        Long deficiencyId = actionDto.getDeficiencyId();
        // 逻辑删除该不符合项对应的整改行为记录
        this.update(new LambdaUpdateWrapper<InspectionNcDeficiencyActionEntity>()
                .eq(InspectionNcDeficiencyActionEntity::getDeficiencyId, deficiencyId)
                .eq(InspectionNcDeficiencyActionEntity::getIsDeleted, 0)
                .set(InspectionNcDeficiencyActionEntity::getUpdateBy, SecurityUtil.getUserId())
                .set(InspectionNcDeficiencyActionEntity::getUpdateTime, LocalDateTime.now())
                .set(InspectionNcDeficiencyActionEntity::getIsDeleted, 1));
        // 存入新数据
        return this.insert(actionDto);
    }

    /**
     * Reads the active action of the deficiency, given as a string id, and returns it as a view
     * object.
     */
    @Override
    public InspectionNcDeficiencyActionVo load(String deficiencyId) {
        InspectionNcDeficiencyActionEntity actionEntity = this.getOne(new LambdaQueryWrapper<InspectionNcDeficiencyActionEntity>()
                .eq(InspectionNcDeficiencyActionEntity::getDeficiencyId, deficiencyId)
                .eq(InspectionNcDeficiencyActionEntity::getIsDeleted, 0));
        return actionConverter.toVO(actionEntity);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Long insertAppAction(AppInspectionNcActionDto actionDto) {
        InspectionNcDeficiencyActionEntity action = appActionConverter.toEntity(actionDto);
        // A null conversion result or a missing deficiency id raises a RuntimeException before
        // anything is removed.
        if (action != null && action.getDeficiencyId() != null) {
            // All rows of the deficiency are passed to remove, whatever their deleted flag, so the
            // saved action replaces them. A failed save throws, and the transaction rolls back the
            // removal.
            this.remove(new LambdaUpdateWrapper<InspectionNcDeficiencyActionEntity>().eq(InspectionNcDeficiencyActionEntity::getDeficiencyId,action.getDeficiencyId()));
            if (!this.save(action)) {
                throw new RuntimeException("action save failed");
            }
            // Returns the deficiency id, not the generated action id.
            return action.getDeficiencyId();
        } else {
            throw new RuntimeException("action info is null");
        }
    }

    /**
     * Does the same lookup as the string overload but takes a Long id, and converts the result to
     * the app DTO.
     */
    @Override
    public AppInspectionNcActionDto load(Long basicId) {
        LambdaQueryWrapper<InspectionNcDeficiencyActionEntity> qw = new LambdaQueryWrapper<>();
        qw.eq(InspectionNcDeficiencyActionEntity::getDeficiencyId, basicId);
        qw.eq(InspectionNcDeficiencyActionEntity::getIsDeleted, 0);
        InspectionNcDeficiencyActionEntity actionEntity = this.getOne(qw);
        return appActionConverter.toDTO(actionEntity);
    }
}
