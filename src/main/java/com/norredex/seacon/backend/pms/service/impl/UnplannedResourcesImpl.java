/*
 * Stores and reads resource rows that belong to one basic record id, converting between DTOs,
 * entities and view objects through the injected converter. Inserts and upserts go through the
 * batch helpers inherited from the MyBatis-Plus ServiceImpl. Removal never drops rows. It sets the
 * is-deleted flag to 1 and records the current user as updater, either for all rows of a basic id
 * or for a given id list. Both list methods filter on the basic id and on is-deleted 0, so
 * soft-deleted rows stay hidden, and they differ only in the output type.
 */
package com.norredex.seacon.backend.pms.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.base.BaseEntity;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.pms.dao.UnplannedResourcesMapper;
import com.norredex.seacon.backend.pms.dto.UnplannedResourcesDto;
import com.norredex.seacon.backend.pms.entity.UnplannedResourcesEntity;
import com.norredex.seacon.backend.pms.mapstruct.UnplannedResourcesConverter;
import com.norredex.seacon.backend.pms.service.UnplannedResourcesService;
import com.norredex.seacon.backend.pms.vo.UnplannedResourcesVo;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UnplannedResourcesImpl extends ServiceImpl<UnplannedResourcesMapper, UnplannedResourcesEntity> implements UnplannedResourcesService {
    private static final Logger log = LoggerFactory.getLogger(UnplannedResourcesImpl.class);

    @Autowired
    UnplannedResourcesConverter resourcesConverter;

    @Autowired
    UnplannedResourcesMapper resourcesMapper;

    @Override
    public boolean insert(List<UnplannedResourcesDto> resourcesDto) {
        List<UnplannedResourcesEntity> resourcesEntityList = resourcesConverter.toEntity(resourcesDto);
        return this.saveBatch(resourcesEntityList);
    }

    @Override
    public boolean update(List<UnplannedResourcesDto> resourcesDto) {
        List<UnplannedResourcesEntity> resourcesEntityList = resourcesConverter.toEntity(resourcesDto);
        // Entities with a null id are inserted, and the rest are matched by id and updated or
        // inserted, so one call can mix new and existing rows.
        return this.saveOrUpdateBatch(resourcesEntityList);
    }

    @Override
    public boolean delete(Long basicId) {
        // The entity argument is null, so only the set clauses are written: every row with this
        // basic id gets is-deleted 1 and the current user id as updater.
        int count = baseMapper.update(null, new LambdaUpdateWrapper<UnplannedResourcesEntity>()
                .eq(UnplannedResourcesEntity::getBasicId, basicId).set(BaseEntity::getIsDeleted, 1)
                .set(BaseEntity::getUpdateBy, SecurityUtil.getUserId()));
        // The affected-row count is never negative, so this returns true even when zero rows
        // matched; only a thrown exception reaches the caller as failure.
        return count >= 0;
    }

    @Override
    public boolean resourcesDelete(List<Long> ids) {
        // Callers must pass at least one id; null or empty input is logged and rejected with
        // IllegalArgumentException before any SQL is built.
        if (ids == null || ids.isEmpty())
        {
            log.error("resourcesDelete: ID cannot be empty");
            throw new IllegalArgumentException("ID cannot be empty");
        }
        // This inherited update returns true only when at least one row was affected, unlike
        // delete above, which returns true for zero matches too.
        return update(new LambdaUpdateWrapper<UnplannedResourcesEntity>()
                .in(UnplannedResourcesEntity::getId, ids).set(BaseEntity::getIsDeleted, 1)
                .set(BaseEntity::getUpdateBy, SecurityUtil.getUserId()));
    }

    @Override
    public List<UnplannedResourcesVo> list(Long basicId) {
        LambdaQueryWrapper<UnplannedResourcesEntity> queryWrapper = new LambdaQueryWrapper<UnplannedResourcesEntity>()
                .eq(UnplannedResourcesEntity::getBasicId, basicId)
                .eq(BaseEntity::getIsDeleted, 0);
        List<UnplannedResourcesEntity> resourcesEntityList = resourcesMapper.selectList(queryWrapper);
        // The query and conversion match listDto below; only the target type of the converter call
        // differs.
        return resourcesConverter.toVO(resourcesEntityList);
    }

    @Override
    public List<UnplannedResourcesDto> listDto(Long basicId) {
        LambdaQueryWrapper<UnplannedResourcesEntity> queryWrapper = new LambdaQueryWrapper<UnplannedResourcesEntity>()
                .eq(UnplannedResourcesEntity::getBasicId, basicId)
                .eq(BaseEntity::getIsDeleted, 0);
        List<UnplannedResourcesEntity> resourcesEntityList = resourcesMapper.selectList(queryWrapper);
        return resourcesConverter.toDTO(resourcesEntityList);
    }
}
