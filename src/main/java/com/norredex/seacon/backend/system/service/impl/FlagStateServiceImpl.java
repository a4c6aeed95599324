/*
 * Thin service over the flag-state table. Create, update and delete by id go straight to
 * MyBatis-Plus and return its success flag. Reads fetch one row by id, or list rows ordered by id
 * ascending, either whole or a page at a time.
 */
package com.norredex.seacon.backend.system.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.seacon.backend.system.dao.FlagStateMapper;
import com.norredex.seacon.backend.system.model.entity.FlagStateEntity;
import com.norredex.seacon.backend.system.service.FlagStateService;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Service;

/**
 * 旗国 服务实现类
 */
@Service
public class FlagStateServiceImpl extends ServiceImpl<FlagStateMapper, FlagStateEntity> implements FlagStateService {

    @Override
    public boolean addFlagState(FlagStateEntity flagStateEntity) {
        return this.save(flagStateEntity);
    }

    @Override
    public boolean deleteFlagState(Long id) {
        return this.removeById(id);
    }

    @Override
    public boolean updateFlagState(FlagStateEntity flagStateEntity) {
        return this.updateById(flagStateEntity);
    }

    @Override
    public FlagStateEntity getFlagStateById(Long id) {
        // A null id returns null without querying.
        if (id == null) {
            return null;
        }
        return baseMapper.selectById(id);
    }

    @Override
    public Page<FlagStateEntity> listFlagState(int pageNum, int pageSize) {
        // pageNum is the MyBatis-Plus page number, counted from 1.
        return this.page(new Page<>(pageNum, pageSize),
                new LambdaQueryWrapper<FlagStateEntity>().orderByAsc(FlagStateEntity::getId));
    }

    @Override
    public List<FlagStateEntity> listFlagState() {
        return this.list(new LambdaQueryWrapper<FlagStateEntity>().orderByAsc(FlagStateEntity::getId));
    }

    /**
     * 旗国名称模糊匹配；名称为空时返回全部
     */
    @Override
    public Page<FlagStateEntity> listByFlag(String flag, int pageNum, int pageSize) {
        // The like condition is added only for a non-blank flag and matches the text anywhere in
        // the name, so 'an' matches any flag containing 'an'.
        LambdaQueryWrapper<FlagStateEntity> wrapper = new LambdaQueryWrapper<FlagStateEntity>()
                .like(StringUtils.isNotBlank(flag), FlagStateEntity::getFlag, flag)
                .orderByAsc(FlagStateEntity::getId);
        return this.page(new Page<>(pageNum, pageSize), wrapper);
    }
}
