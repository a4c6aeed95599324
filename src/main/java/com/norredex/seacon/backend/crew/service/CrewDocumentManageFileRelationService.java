package com.norredex.seacon.backend.crew.service;

import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.crew.model.entity.CrewDocumentManageFileRelation;

/**
 * <p>
 * 海员文件管理关联表服务行记录表 服务类
 * </p>
 *
 */
public interface CrewDocumentManageFileRelationService extends BaseService<CrewDocumentManageFileRelation> {

    /**
     * 通过id删除关联关系
     */
    String deleteByDocId(Long id);
}
