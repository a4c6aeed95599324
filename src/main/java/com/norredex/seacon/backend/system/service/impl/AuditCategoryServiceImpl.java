/*
 * Thin service for audit item categories. The list and single lookups call custom mapper queries
 * through baseDao. Add, update and delete use the inherited save, updateById and removeById, and
 * return their boolean success results.
 */
package com.norredex.seacon.backend.system.service.impl;

import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.seacon.backend.system.dao.AuditCategoryMapper;
import com.norredex.seacon.backend.system.model.entity.AuditCategoryEntity;
import com.norredex.seacon.backend.system.model.vo.AuditCategoryVo;
import com.norredex.seacon.backend.system.service.AuditCategoryService;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 审核项目分类表 服务实现类
 * </p>
 */
@Service
public class AuditCategoryServiceImpl extends BaseServiceImpl<AuditCategoryMapper, AuditCategoryEntity> implements AuditCategoryService {


    /**
     * 描述:查询所有分类
     *
     * @return
     */
    @Override
    public List<AuditCategoryVo> selectAuditCategory() {
        // Both lookups call a mapper method named selectAuditCategory: this one takes no argument
        // and returns view objects, and the overload below takes the id and returns an entity.
        return baseDao.selectAuditCategory();
    }

    /**
     * 描述:查询单条分类
     *
     * @param id
     * @return
     */
    @Override
    public AuditCategoryEntity selectAuditCategoryById(Long id) {
        return baseDao.selectAuditCategory(id);
    }


    /**
     * 描述:添加分类
     *
     * @param auditCategoryEntity
     * @return
     */
    @Override
    public boolean addAuditCategory(AuditCategoryEntity auditCategoryEntity) {
        // The entity is stored as given, with no fields defaulted or checked, unlike addAuditType,
        // which fills in a missing parent id.
        return this.save(auditCategoryEntity);
    }

    /**
     * 描述:修改分类
     *
     * @param auditCategoryEntity
     * @return
     */
    @Override
    public boolean updateAuditCategory(AuditCategoryEntity auditCategoryEntity) {
        return this.updateById(auditCategoryEntity);
    }

    /**
     * 描述:删除分类
     *
     * @param id
     * @return
     */
    @Override
    public boolean deleteAuditCategoryById(Long id) {
        return this.removeById(id);
    }

}
