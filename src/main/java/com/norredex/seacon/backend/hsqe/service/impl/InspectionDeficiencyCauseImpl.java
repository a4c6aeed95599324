/*
 * Stores the causes assigned to an inspection deficiency and reads them back grouped by cause
 * type. save replaces the cause set inside a transaction: it soft-deletes the deficiency's active
 * cause rows, then batch-inserts the converted DTOs. queryCause returns only rows with isDeleted =
 * 0, grouped by causeType.
 */
package com.norredex.seacon.backend.hsqe.service.impl;

import cn.hutool.core.collection.CollectionUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.hsqe.dao.InspectionDeficiencyCauseMapper;
import com.norredex.seacon.backend.hsqe.mapstruct.InspectionDeficiencyCauseConverter;
import com.norredex.seacon.backend.hsqe.model.dto.InspectionDeficiencyCauseDto;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionDeficiencyCauseEntity;
import com.norredex.seacon.backend.hsqe.model.vo.InspectionDeficiencyCauseVo;
import com.norredex.seacon.backend.hsqe.service.InspectionDeficiencyCauseService;

import java.time.LocalDateTime;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 检查结果不符合项原因  服务实现类
 * </p>
 *
 */
@Service
public class InspectionDeficiencyCauseImpl extends BaseServiceImpl<InspectionDeficiencyCauseMapper, InspectionDeficiencyCauseEntity> implements InspectionDeficiencyCauseService {

    @Autowired
    InspectionDeficiencyCauseConverter causeConverter;

    @Transactional(rollbackFor = {Exception.class})
    @Override
    public boolean save(List<InspectionDeficiencyCauseDto> causeDtoList) {
        // A null or empty list returns true and leaves the existing causes untouched, so this call
        // cannot clear a deficiency's causes.
        if (CollectionUtil.isEmpty(causeDtoList)){
            return true;
        }

        // The deficiency id is taken from the first DTO only. Active rows are cleared for that id
        // alone, while every DTO in the list is inserted.
        Long deficiencyId = causeDtoList.get(0).getDeficiencyId();
        // The soft delete runs before the insert, and the transaction rolls both back if saveBatch
        // throws.
        update(new LambdaUpdateWrapper<InspectionDeficiencyCauseEntity>()
                .eq(InspectionDeficiencyCauseEntity::getDeficiencyId, deficiencyId)
                .eq(InspectionDeficiencyCauseEntity::getIsDeleted, 0)
                .set(InspectionDeficiencyCauseEntity::getUpdateBy, SecurityUtil.getUserId())
                .set(InspectionDeficiencyCauseEntity::getUpdateTime, LocalDateTime.now())
                .set(InspectionDeficiencyCauseEntity::getIsDeleted, 1)
        );

        List<InspectionDeficiencyCauseEntity> causeEntityList = causeConverter.toEntity(causeDtoList);
        return saveBatch(causeEntityList);
    }

    @Override
    public Map<String, List<InspectionDeficiencyCauseVo>> queryCause(String deficiencyId) {
        List<InspectionDeficiencyCauseEntity> causeEntityList = list(new LambdaQueryWrapper<InspectionDeficiencyCauseEntity>().eq(InspectionDeficiencyCauseEntity::getDeficiencyId, deficiencyId)
                .eq(InspectionDeficiencyCauseEntity::getIsDeleted, 0)
        );
        List<InspectionDeficiencyCauseVo> causeVoList = causeConverter.toVO(causeEntityList);
        // groupingBy throws NullPointerException if a cause has a null causeType.
        if (CollectionUtil.isNotEmpty(causeVoList)){
            return causeVoList.stream().collect(Collectors.groupingBy(e -> e.getCauseType()));
        }

        // When there are no active causes, an immutable empty map is returned.
        return Collections.emptyMap();
    }
}
