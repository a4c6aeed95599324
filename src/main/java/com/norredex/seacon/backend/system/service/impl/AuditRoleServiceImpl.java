/*
 * Service for links between audit items and roles. Every read goes through the mapper's
 * selectByParam, and getById builds a query object with only the id set. Writes use the inherited
 * save, updateById and removeById.
 */
package com.norredex.seacon.backend.system.service.impl;

import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.seacon.backend.system.dao.AuditRoleMapper;
import com.norredex.seacon.backend.system.model.entity.AuditRoleEntity;
import com.norredex.seacon.backend.system.model.query.AuditRoleQuery;
import com.norredex.seacon.backend.system.model.vo.AuditRoleVo;
import com.norredex.seacon.backend.system.service.AuditRoleService;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 审核项目角色关联表 服务实现类
 * </p>
 */
@Service
public class AuditRoleServiceImpl extends BaseServiceImpl<AuditRoleMapper, AuditRoleEntity> implements AuditRoleService {

    /**
     * 描述:根据条件查询
     *
     * @param auditRoleEntity
     * @return
     */
    @Override
    public List<AuditRoleVo> selectByParam(AuditRoleQuery auditRoleEntity) {
        // The query object is passed to the mapper unchanged, and its view-object rows are
        // returned as they come.
        return baseMapper.selectByParam(auditRoleEntity);
    }

    /**
     * 描述:根据自增长ID查询审核指定审核角色信息
     *
     * @param id
     * @return
     */
    @Override
    public AuditRoleVo getById(Long id) {
        // A fresh query with only the id set reuses the same parameter query, so the single row
        // comes back as a view object, not a bare entity.
        AuditRoleQuery auditRoleEntity = new AuditRoleQuery();
        auditRoleEntity.setId(id);
        List<AuditRoleVo> auditRoleVos = baseMapper.selectByParam(auditRoleEntity);
        // An empty result gives null. If several rows match, only the first is returned.
        if(auditRoleVos.size() == 0){
            return null;
        }else{
            return auditRoleVos.get(0);
        }
    }

    /**
     * 描述:新增审核角色
     *
     * @param auditRoleEntity
     * @return
     */
    @Override
    public boolean insertAuditRole(AuditRoleEntity auditRoleEntity) {
        return this.save(auditRoleEntity);
    }

    /**
     * 描述:修改审核指定审核角色信息
     *
     * @param auditRoleEntity
     * @return
     */
    @Override
    public boolean updateAuditRole(AuditRoleEntity auditRoleEntity) {
        return this.updateById(auditRoleEntity);
    }

    /**
     * 描述:根据信息ID删除
     *
     * @param id
     * @return
     */
    @Override
    public boolean deleteAuditRole(Long id) {
        return this.removeById(id);
    }

}
