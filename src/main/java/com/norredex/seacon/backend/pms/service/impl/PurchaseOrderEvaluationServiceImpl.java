/*
 * Provides create, read, update and soft-delete operations for supplier evaluation records. It
 * converts between DTOs, view objects and entities through the injected converter and issues the
 * database calls through the inherited base mapper. Each method checks its argument first and
 * answers a missing one with null or an error string instead of throwing.
 */
package com.norredex.seacon.backend.pms.service.impl;

import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.pms.dao.PurchaseOrderEvaluationMapper;
import com.norredex.seacon.backend.pms.dto.PurchaseOrderEvaluationDto;
import com.norredex.seacon.backend.pms.entity.PurchaseOrderEvaluationEntity;
import com.norredex.seacon.backend.pms.mapstruct.PurchaseOrderEvaluationConverter;
import com.norredex.seacon.backend.pms.service.PurchaseOrderEvaluationService;
import com.norredex.seacon.backend.pms.vo.PurchaseOrderEvaluationVo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 供应商评价信息表 服务实现类
 * </p>
 *
 */
@Service
public class PurchaseOrderEvaluationServiceImpl extends ServiceImpl<PurchaseOrderEvaluationMapper, PurchaseOrderEvaluationEntity> implements PurchaseOrderEvaluationService {
    private static final Logger log = LoggerFactory.getLogger(PurchaseOrderEvaluationServiceImpl.class);

    @Autowired
    private PurchaseOrderEvaluationConverter converter;

    @Override
    public PurchaseOrderEvaluationVo getById(Long id) {
        // A null id returns null before any query runs; an id with no stored row hands null to the
        // converter.
        if (id == null) {
            return null;
        }
        PurchaseOrderEvaluationEntity entity = baseMapper.selectById(id);
        return converter.toVO(entity);
    }

    @Override
    public Integer save(PurchaseOrderEvaluationDto dto) {
        if (dto == null) {
            log.info("save data error, PurchaseOrderEvaluationDto is null");
            return null;
        }
        PurchaseOrderEvaluationEntity entity = converter.toEntity(dto);
        // Returns the row count reported by the insert, so 1 means the record was written.
        return this.baseMapper.insert(entity);
    }

    @Override
    public Integer update(PurchaseOrderEvaluationDto dto) {
        // An id is required because updateById targets the row by primary key; without one nothing
        // could be matched.
        if (dto == null || dto.getId() == null) {
            log.info("update data error, dto:{}", dto);
            return null;
        }

        PurchaseOrderEvaluationEntity entity = converter.toEntity(dto);
        return this.baseMapper.updateById(entity);
    }

    @Override
    public String deleteById(Long id) {
        if (id == null) {
            return "Bad request!";
        }
        // Soft delete: the row stays and is only flagged isDeleted = 1 with the current user as
        // updater. The boolean result is ignored, so the empty success string comes back whether
        // or not a row matched.
        this.update(new LambdaUpdateWrapper<PurchaseOrderEvaluationEntity>()
                .eq(PurchaseOrderEvaluationEntity::getId, id)
                .set(PurchaseOrderEvaluationEntity::getIsDeleted, 1)
                .set(PurchaseOrderEvaluationEntity::getUpdateBy, SecurityUtil.getUserId())
        );
        return "";
    }
}
