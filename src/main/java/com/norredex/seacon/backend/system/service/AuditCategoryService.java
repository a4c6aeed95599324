/*
 * Contract for listing, fetching by id, adding, updating and deleting audit categories, with each
 * write reporting its outcome as a boolean.
 */
package com.norredex.seacon.backend.system.service;

import com.norredex.seacon.backend.system.model.entity.AuditCategoryEntity;
import com.norredex.seacon.backend.system.model.vo.AuditCategoryVo;

import java.util.List;

/**
 * @Description 审核类别服务接口
 */
public interface AuditCategoryService {

    List<AuditCategoryVo> selectAuditCategory();

    AuditCategoryEntity selectAuditCategoryById(Long id);

    boolean addAuditCategory(AuditCategoryEntity entity);

    boolean updateAuditCategory(AuditCategoryEntity entity);

    boolean deleteAuditCategoryById(Long id);
}
