/*
 * Keeps the improvement action recorded against an inspection deficiency. update replaces the
 * action: in one transaction it soft-deletes every active action row for the DTO's deficiencyId,
 * then inserts the DTO as a new row. This leaves a history of deleted rows and at most one row
 * added per call. load reads the active rows for a deficiency and returns the most recently
 * created one.
 */
package com.norredex.seacon.backend.hsqe.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.hsqe.dao.InspectionDeficiencyActionMapper;
import com.norredex.seacon.backend.hsqe.mapstruct.InspectionDeficiencyActionConverter;
import com.norredex.seacon.backend.hsqe.model.dto.InspectionDeficiencyActionDto;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionDeficiencyActionEntity;
import com.norredex.seacon.backend.hsqe.model.vo.InspectionDeficiencyActionVo;
import com.norredex.seacon.backend.hsqe.service.InspectionDeficiencyActionService;

import java.time.LocalDateTime;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 检查不符合项改善对策 服务实现类
 * </p>
 *
 */
@Service
public class InspectionDeficiencyActionServiceImpl extends BaseServiceImpl<InspectionDeficiencyActionMapper, InspectionDeficiencyActionEntity> implements InspectionDeficiencyActionService {

    @Autowired
    InspectionDeficiencyActionConverter actionConverter;

    @Override
    public boolean insert(InspectionDeficiencyActionDto actionDto) {
        InspectionDeficiencyActionEntity actionEntity = actionConverter.toEntity(actionDto);
        return save(actionEntity);
    }

    /**
     * Rolling back on any Exception makes the soft delete and the insert commit or fail together.
     * A false return from insert does not by itself trigger a rollback.
     */
    @Transactional(rollbackFor = {Exception.class})
    @Override
    public boolean update(InspectionDeficiencyActionDto actionDto) {
        Long deficiencyId = actionDto.getDeficiencyId();

        update(new LambdaUpdateWrapper<InspectionDeficiencyActionEntity>()
                .eq(InspectionDeficiencyActionEntity::getDeficiencyId, deficiencyId)
                .eq(InspectionDeficiencyActionEntity::getIsDeleted, 0)
                .set(InspectionDeficiencyActionEntity::getUpdateBy, SecurityUtil.getUserId())
                .set(InspectionDeficiencyActionEntity::getUpdateTime, LocalDateTime.now())
                .set(InspectionDeficiencyActionEntity::getIsDeleted, 1)
        );
        // insert is called on this object, so it runs inside this method's transaction.
        return insert(actionDto);
    }

    @Override
    public InspectionDeficiencyActionVo load(String deficiencyId) {
        // Rows are sorted newest first by createTime, so the first element is the latest active
        // action.
        List<InspectionDeficiencyActionEntity> actionEntities = list(new LambdaQueryWrapper<InspectionDeficiencyActionEntity>()
                .eq(InspectionDeficiencyActionEntity::getDeficiencyId, deficiencyId)
                .eq(InspectionDeficiencyActionEntity::getIsDeleted, 0)
                .orderByDesc(InspectionDeficiencyActionEntity::getCreateTime)
        );
        // When no active action exists, a blank entity is converted instead of returning null.
        InspectionDeficiencyActionEntity actionEntity = new InspectionDeficiencyActionEntity();
        if(!actionEntities.isEmpty()){
            actionEntity = actionEntities.get(0);
        }
        return actionConverter.toVO(actionEntity);

    }
}
