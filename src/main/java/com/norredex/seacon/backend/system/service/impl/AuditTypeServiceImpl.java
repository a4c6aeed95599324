/*
 * Serves audit types, which form a hierarchy through parentId; addAuditType stores a missing
 * parent as 0. The permission lookups take the types configured for a ship and intersect them with
 * those the data permission service grants the current user. They then narrow the children of a
 * given parent to that intersection, or return the parent alone when it has no children. The
 * public two-argument lookup passes permission kind 2, and the planner path passes kind 1 and also
 * filters by audit group. The other methods are plain create, update and delete plus lists ordered
 * by code, parent and id.
 */
package com.norredex.seacon.backend.system.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.system.constant.AuditTypeConstant;
import com.norredex.seacon.backend.system.dao.AuditTypeMapper;
import com.norredex.seacon.backend.system.model.entity.AuditTypeEntity;
import com.norredex.seacon.backend.system.service.AuditTypeService;
import com.norredex.seacon.backend.system.service.DataPermissionService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 审核类型表 服务实现类
 * </p>
 */
@Service
public class AuditTypeServiceImpl extends BaseServiceImpl<AuditTypeMapper, AuditTypeEntity> implements AuditTypeService {

    @Autowired
    DataPermissionService dataPermissionService;

    @Override
    public List<Long> getAuditTypeIdsByShipId(Long shipId) {
        return baseMapper.getAuditTypeIdsByShipId(shipId);
    }

    @Override
    public List<AuditTypeEntity> getAuditTypeWithPermission(Long shipId, Long parentId) {
        List<Long> shipHasAuditTypeIds = this.getAuditTypeIdsByShipId(shipId);
        // The user id is parsed with Integer.valueOf, which throws NumberFormatException for
        // non-numeric or out-of-range values.
        List<Long> auditTypeIds = dataPermissionService.getAuditType(Integer.valueOf(SecurityUtil.getUserId()), 2,shipId);
    	// Copying into a HashSet leaves the ship's list untouched and makes the later contains
    	// checks cheap. Example: ship types [3, 4, 5] and permitted [4, 5, 9] give {4, 5}.
    	Set<Long> intersection = new HashSet<>(shipHasAuditTypeIds);
    	intersection.retainAll(auditTypeIds);
        // With no overlap nothing is visible, so the type query is skipped and an empty mutable
        // list is returned.
        if(intersection.isEmpty()){
            return new ArrayList<>();
        }
        // Children of parentId are kept only if their id is in the intersection; with children 4
        // and 6 and intersection {4, 5}, only 4 is returned.
        List<AuditTypeEntity> result = this.list(new LambdaQueryWrapper<AuditTypeEntity>().eq(AuditTypeEntity::getParentId,parentId));
        if(!result.isEmpty()){
            return result.stream().filter(it->intersection.contains(it.getId())).collect(Collectors.toList());
        }else{
            // When parentId has no children, it is treated as a leaf and returned alone, but only
            // if its own id is in the intersection; otherwise the list is empty.
            return this.list(new LambdaQueryWrapper<AuditTypeEntity>().eq(AuditTypeEntity::getId,parentId)
                    .in(AuditTypeEntity::getId,intersection));
        }
    }

    /**
     * Follows the same steps as the public two-argument lookup but asks the permission service for
     * kind 1 instead of 2. It is reached only through the three-argument overload.
     */
    private List<AuditTypeEntity> getAuditTypeWithPermissionInPlaner(Long shipId, Long parentId) {
        List<Long> shipHasAuditTypeIds = this.getAuditTypeIdsByShipId(shipId);
        List<Long> auditTypeIds = dataPermissionService.getAuditType(Integer.valueOf(SecurityUtil.getUserId()), 1,shipId);
        Set<Long> intersection = new HashSet<>(shipHasAuditTypeIds);
        intersection.retainAll(auditTypeIds);
        if(intersection.isEmpty()){
            return new ArrayList<>();
        }

        List<AuditTypeEntity> result = this.list(new LambdaQueryWrapper<AuditTypeEntity>().eq(AuditTypeEntity::getParentId,parentId));
        if(!result.isEmpty()){
            return result.stream().filter(it->intersection.contains(it.getId())).collect(Collectors.toList());
        }else{
            return this.list(new LambdaQueryWrapper<AuditTypeEntity>().eq(AuditTypeEntity::getId,parentId)
                    .in(AuditTypeEntity::getId,intersection));
        }
    }

    @Override
    public List<AuditTypeEntity> getPlannerAuditTypeWithPermission(Long shipId, Long parentId) {
        // Uses the predefined planner group set as the audit-group filter.
        return this.getAuditTypeWithPermission(shipId,parentId,AuditTypeConstant.PLANNER_AUDIT_GROUPS);
    }

    @Override
    public List<AuditTypeEntity> getAuditTypeWithPermission(Long shipId, Long parentId, Set<String> group) {
        List<AuditTypeEntity> result = this.getAuditTypeWithPermissionInPlaner(shipId, parentId);
        if (result == null) {
            return new ArrayList<>();
        }

        // Types from the kind 1 lookup are kept only if their audit group is in the given set. A
        // null group set would throw on contains.
        return result.stream().filter(it -> group.contains(it.getAuditGroup())).collect(Collectors.toList());
    }

    @Override
    public List<AuditTypeEntity> getAuditTypeByParentId(Long parentId) {
        // Filters on parent id only, without the is-deleted condition that getAuditType and
        // options apply.
        return this.list(new LambdaQueryWrapper<AuditTypeEntity>().eq(AuditTypeEntity::getParentId,parentId));
    }

    /**
     * 描述:根据ID查询审核类型信息
     *
     * @param id
     * @return
     */
    @Override
    public AuditTypeEntity getAuditTypeById(Long id) {
        return this.getById(id);
    }

    /**
     * 描述:查询所有审核类型
     *
     * @return
     */
    @Override
    public List<AuditTypeEntity> getAuditType() {
        // Only undeleted types are listed, sorted by audit code, then parent id, then id, so rows
        // with equal codes still come back in a fixed order.
        LambdaQueryWrapper<AuditTypeEntity> queryWrapper = new LambdaQueryWrapper<AuditTypeEntity>()
                .eq(AuditTypeEntity::getIsDeleted,0)
                .orderByAsc(AuditTypeEntity::getAuditCode,AuditTypeEntity::getParentId,AuditTypeEntity::getId);
        return list(queryWrapper);
    }

    /**
     * 描述:添加审核类型
     *
     * @param auditTypeEntity
     * @return
     */
    @Override
    public boolean addAuditType(AuditTypeEntity auditTypeEntity) {
        // A missing parent id is stored as 0, which makes the type a child of 0 for
        // getAuditTypeByParentId.
        if(auditTypeEntity.getParentId() == null){
            auditTypeEntity.setParentId(0L);
        }
        return this.save(auditTypeEntity);
    }

    /**
     * 描述:更新审核类型
     *
     * @param auditTypeEntity
     * @return
     */
    @Override
    public boolean updateAuditType(AuditTypeEntity auditTypeEntity) {
        return this.updateById(auditTypeEntity);
    }

    /**
     * 描述:删除审核类型
     *
     * @param id
     * @return
     */
    @Override
    public boolean deleteAuditType(Long id) {
        return this.removeById(id);
    }

    @Override
    public AuditTypeEntity getAuditTypeByCode(String code) {
        // Returns null when no undeleted row has the code, and getOne throws if more than one
        // does.
        return this.getOne(new LambdaQueryWrapper<AuditTypeEntity>()
                .eq(AuditTypeEntity::getAuditCode,code)
                .eq(AuditTypeEntity::getIsDeleted,0));
    }

    @Override
    public List<AuditTypeEntity> options() {
        // select fetches only id and content, so the other fields of the returned entities are
        // null.
        LambdaQueryWrapper<AuditTypeEntity> wrapper = new LambdaQueryWrapper<AuditTypeEntity>()
                .eq(AuditTypeEntity::getIsDeleted, 0)
                .select(AuditTypeEntity::getId,AuditTypeEntity::getContent)
                .orderByAsc(AuditTypeEntity::getAuditCode, AuditTypeEntity::getParentId, AuditTypeEntity::getId);
        return this.list(wrapper);
    }
}
