/*
 * Manages integer category codes linked to a role: fetch them by role ID, save a list for a role,
 * or delete by role ID.
 */
package com.norredex.seacon.backend.system.service;

import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.system.model.entity.RoleCategoryEntity;

import java.util.List;

public interface RoleCategoryService extends BaseService<RoleCategoryEntity> {

    List<Integer> getCategoriesByRoleId(Long roleId);

    boolean saveRoleCategories(Long roleId, List<Integer> categories);

    boolean deleteByRoleId(Long roleId);

}
