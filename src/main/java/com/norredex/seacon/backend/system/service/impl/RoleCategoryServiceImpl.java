/*
 * Keeps the link rows between a role and its business categories. Categories travel as Integers
 * but are stored as strings. Saving replaces the whole set in one transaction: it deletes the
 * role's rows and then batch-inserts the new ones.
 */
package com.norredex.seacon.backend.system.service.impl;

import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.seacon.backend.system.dao.RoleCategoryMapper;
import com.norredex.seacon.backend.system.model.entity.RoleCategoryEntity;
import com.norredex.seacon.backend.system.service.RoleCategoryService;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 角色与业务类别关联 服务实现类
 */
@Service
public class RoleCategoryServiceImpl extends BaseServiceImpl<RoleCategoryMapper, RoleCategoryEntity> implements RoleCategoryService {

    @Override
    public List<Integer> getCategoriesByRoleId(Long roleId) {
        if (roleId == null) {
            return Collections.emptyList();
        }
        // The result comes straight from the mapper; a null role gives an empty list without a
        // query.
        return baseMapper.listCategoriesByRoleId(roleId);
    }

    /**
     * Replaces the role's categories: old rows are deleted, then the given ones inserted. An
     * empty list clears them.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean saveRoleCategories(Long roleId, List<Integer> categories) {
        if (roleId == null) {
            return false;
        }
        // The delete runs before the empty check, so an empty or null list leaves the role with no
        // categories.
        baseMapper.deleteByRoleId(roleId);
        if (CollectionUtils.isEmpty(categories)) {
            return true;
        }
        // Nulls and repeats are dropped, so [3, null, 3, 5] inserts the strings "3" and "5".
        List<RoleCategoryEntity> inserts = categories.stream().filter(Objects::nonNull).distinct().map(category -> {
            RoleCategoryEntity entity = new RoleCategoryEntity();
            entity.setRoleId(roleId);
            entity.setCategory(String.valueOf(category));
            return entity;
        }).collect(Collectors.toList());
        // A list that held only nulls ends here, with the role's categories cleared.
        if (inserts.isEmpty()) {
            return true;
        }
        return baseMapper.batchInsert(inserts) > 0;
    }

    @Override
    public boolean deleteByRoleId(Long roleId) {
        if (roleId == null) {
            return false;
        }
        // Any non-negative count returns true, zero included, so deleting a role that has no
        // categories still reports success.
        return baseMapper.deleteByRoleId(roleId) >= 0;
    }
}
