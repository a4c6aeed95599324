/*
 * Pages, lists, looks up, adds, updates and deletes module rows, converting between entities, DTOs
 * and VOs through ModuleConverter. add and update call codeTaken first, so a code already used by
 * another non-deleted row is refused with an error response rather than an exception. Lookups by
 * id and by code return null for missing input.
 */
package com.norredex.seacon.backend.system.service.impl;

import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.system.dao.ModuleMapper;
import com.norredex.seacon.backend.system.mapstruct.ModuleConverter;
import com.norredex.seacon.backend.system.model.dto.ModuleDto;
import com.norredex.seacon.backend.system.model.entity.ModuleEntity;
import com.norredex.seacon.backend.system.model.query.ModuleQuery;
import com.norredex.seacon.backend.system.model.vo.ModuleVo;
import com.norredex.seacon.backend.system.service.ModuleService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 业务模块 服务实现类。A module's code is unique; other parts look modules up by it.
 */
@Service
public class ModuleServiceImpl extends BaseServiceImpl<ModuleMapper, ModuleEntity> implements ModuleService {

    @Autowired
    private ModuleConverter converter;

    @Override
    public IPage<ModuleVo> getPage(ModuleQuery moduleQuery) {
        // Page number and size come straight from the query.
        Page<ModuleEntity> page = new Page<>(moduleQuery.getPageNum(), moduleQuery.getPageSize());
        String keywords = moduleQuery.getKeywords();
        // Keywords match the name, English name or code in part, grouped so the exact category
        // filter still applies. The category filter applies only when a category is given.
        LambdaQueryWrapper<ModuleEntity> wrapper = new LambdaQueryWrapper<ModuleEntity>()
                .eq(ModuleEntity::getIsDeleted, 0)
                .and(StrUtil.isNotBlank(keywords), w -> w.like(ModuleEntity::getName, keywords)
                        .or().like(ModuleEntity::getNameEn, keywords)
                        .or().like(ModuleEntity::getCode, keywords))
                .eq(StrUtil.isNotBlank(moduleQuery.getCategory()), ModuleEntity::getCategory, moduleQuery.getCategory())
                .orderByAsc(ModuleEntity::getId);
        return converter.toPageVo(this.page(page, wrapper));
    }

    @Override
    public ModuleVo getForm(Integer parentId) {
        if (parentId == null) {
            return null;
        }
        // The Integer parameter is widened to the long id.
        return converter.toVO(this.getById(parentId.longValue()));
    }

    @Override
    public ResponseEntity add(ModuleDto moduleDto) {
        // A code is required on add, since uniqueness is checked by code.
        if (moduleDto == null || StrUtil.isBlank(moduleDto.getCode())) {
            return ResponseEntity.error("Bad parameter!");
        }
        if (codeTaken(moduleDto.getCode(), null)) {
            return ResponseEntity.error("Module code already exists!");
        }
        ModuleEntity entity = converter.toEntity(moduleDto);
        // Clearing the id lets the insert assign it, and the id then set on the entity is returned
        // as the response data.
        entity.setId(null);
        return this.save(entity) ? ResponseEntity.ok().setData(entity.getId()) : ResponseEntity.error("Add failed!");
    }

    @Override
    public ResponseEntity delete(Integer parentId) {
        if (parentId == null) {
            return ResponseEntity.error("Bad parameter!");
        }
        // Removes by id alone, with no check of the code.
        return this.removeById(parentId.longValue()) ? ResponseEntity.ok() : ResponseEntity.error("Delete failed!");
    }

    @Override
    public ResponseEntity update(ModuleDto moduleDto) {
        if (moduleDto == null || moduleDto.getId() == null) {
            return ResponseEntity.error("Bad parameter!");
        }
        // A blank code skips the uniqueness check. Otherwise the row's own id is excluded, so
        // keeping its current code is allowed.
        if (StrUtil.isNotBlank(moduleDto.getCode()) && codeTaken(moduleDto.getCode(), moduleDto.getId())) {
            return ResponseEntity.error("Module code already exists!");
        }
        return this.updateById(converter.toEntity(moduleDto)) ? ResponseEntity.ok() : ResponseEntity.error("update failed");
    }

    @Override
    public List<ModuleVo> getList() {
        return converter.toVO(this.list(new LambdaQueryWrapper<ModuleEntity>()
                .eq(ModuleEntity::getIsDeleted, 0)
                .orderByAsc(ModuleEntity::getId)));
    }

    @Override
    public ModuleVo getModuleInfoByModuleCode(String moduleCode) {
        if (StrUtil.isBlank(moduleCode)) {
            return null;
        }
        List<ModuleEntity> list = this.list(new LambdaQueryWrapper<ModuleEntity>()
                .eq(ModuleEntity::getCode, moduleCode)
                .eq(ModuleEntity::getIsDeleted, 0)
                .orderByAsc(ModuleEntity::getId));
        // When several rows share the code, the one with the lowest id is returned.
        return list.isEmpty() ? null : converter.toVO(list.get(0));
    }

    private boolean codeTaken(String code, Long selfId) {
        // Counts non-deleted rows with the code, excluding selfId when given.
        return this.count(new LambdaQueryWrapper<ModuleEntity>()
                .eq(ModuleEntity::getCode, code)
                .eq(ModuleEntity::getIsDeleted, 0)
                .ne(selfId != null, ModuleEntity::getId, selfId)) > 0;
    }
}
