/*
 * Keeps department rows: filtered lists and pages, a parent/child option tree, create and update
 * with a code check, and soft or hard deletion. getDeptList and getDeptPage both build their query
 * through buildWrapper, so the list and the paged view apply the same filters and order. The
 * option tree is built in memory from one mapper query: listDeptOptions groups the rows by parent,
 * and toOption walks down from each root. saveDept and updateDept both run checkCodeUnique before
 * converting the DTO, and both store a missing parentId as 0.
 */
package com.norredex.seacon.backend.system.service.impl;

import cn.hutool.core.lang.Assert;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.common.core.base.Option;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.system.dao.DeptMapper;
import com.norredex.seacon.backend.system.mapstruct.DeptConverter;
import com.norredex.seacon.backend.system.model.dto.DeptDto;
import com.norredex.seacon.backend.system.model.entity.DeptEntity;
import com.norredex.seacon.backend.system.model.query.DeptQuery;
import com.norredex.seacon.backend.system.model.vo.DeptVo;
import com.norredex.seacon.backend.system.model.vo.UserVo;
import com.norredex.seacon.backend.system.service.DeptService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 部门 服务实现类
 */
@Service
public class DeptServiceImpl extends BaseServiceImpl<DeptMapper, DeptEntity> implements DeptService {

    @Autowired
    private DeptConverter deptConverter;

    @Override
    public List<DeptVo> getDeptList(DeptQuery query) {
        // Returns all matching non-deleted rows, unpaged, sorted by sort then id. A null query
        // still works here because buildWrapper then applies only the deleted filter and the
        // ordering.
        return deptConverter.toVO(this.list(buildWrapper(query)));
    }

    /**
     * Options form a tree by parentId; a dept whose parent is not in the result becomes a root.
     */
    @Override
    public List<Option<Long>> listDeptOptions(DeptQuery query) {
        // The tree is built from whatever rows this mapper query returns; nothing below filters
        // them again.
        List<DeptEntity> depts = baseMapper.listDeptOptions(query);
        if (CollectionUtils.isEmpty(depts)) {
            return Collections.emptyList();
        }
        // The id set lets the grouping and the root test agree on which parents are present in
        // this result.
        Set<Long> ids = depts.stream().map(DeptEntity::getId).collect(Collectors.toSet());
        // Only rows whose parent is in the result are grouped. Example: rows 1 (parent 0), 2
        // (parent 1) and 3 (parent 9) give byParent {1: [2]}, and roots 1 and 3.
        Map<Long, List<DeptEntity>> byParent = depts.stream()
                .filter(it -> it.getParentId() != null && ids.contains(it.getParentId()))
                .collect(Collectors.groupingBy(DeptEntity::getParentId));
        List<Option<Long>> roots = new ArrayList<>();
        for (DeptEntity dept : depts) {
            // This test is the exact negation of the grouping filter, so a row is either a root
            // here or a child in byParent, never both.
            if (dept.getParentId() == null || !ids.contains(dept.getParentId())) {
                // Each root starts with an empty path set.
                roots.add(toOption(dept, byParent, new HashSet<>()));
            }
        }
        return roots;
    }

    /**
     * Copies the id, name and English name into an Option. Children are set only when byParent has
     * rows for this id, so a leaf's children list is never filled in here. The path holds the ids
     * on the current branch from the root.
     */
    private Option<Long> toOption(DeptEntity dept, Map<Long, List<DeptEntity>> byParent, Set<Long> path) {
        Option<Long> option = new Option<>();
        option.setValue(dept.getId());
        option.setLabel(dept.getName());
        option.setLabelEn(dept.getNameEn());
        // The path set stops a parent cycle in the data from recursing forever.
        path.add(dept.getId());
        // A null result means this dept has no children in the result.
        List<DeptEntity> children = byParent.get(dept.getId());
        if (CollectionUtils.isNotEmpty(children)) {
            List<Option<Long>> childOptions = new ArrayList<>();
            for (DeptEntity child : children) {
                // A child already on the path would close a loop, so it is skipped instead of
                // being expanded again.
                if (!path.contains(child.getId())) {
                    childOptions.add(toOption(child, byParent, path));
                }
            }
            option.setChildren(childOptions);
        }
        // Removing the id on the way back up keeps the path limited to the current branch. Sibling
        // subtrees therefore don't block each other.
        path.remove(dept.getId());
        return option;
    }

    @Override
    public Long saveDept(DeptDto dto) {
        // A null selfId means any existing non-deleted row with this code makes the save fail.
        checkCodeUnique(dto.getCode(), null);
        DeptEntity entity = deptConverter.toEntity(dto);
        // Clearing the id makes save insert a new row; the generated id is then read back from the
        // entity.
        entity.setId(null);
        // A row saved with parent 0 becomes a root in listDeptOptions unless a dept with id 0 is
        // in the result.
        if (entity.getParentId() == null) {
            entity.setParentId(0L);
        }
        boolean result = this.save(entity);
        Assert.isTrue(result, "部门保存失败");
        return entity.getId();
    }

    @Override
    public Long updateDept(DeptDto dto) {
        // The id is required before the code check, because the check must leave this row out.
        Assert.notNull(dto.getId(), "部门ID不能为空");
        checkCodeUnique(dto.getCode(), dto.getId());
        DeptEntity entity = deptConverter.toEntity(dto);
        if (entity.getParentId() == null) {
            entity.setParentId(0L);
        }
        // updateById returns false when no row has this id, and the assert then throws.
        boolean result = this.updateById(entity);
        Assert.isTrue(result, "部门更新失败");
        return entity.getId();
    }

    /**
     * A code, when given, must be unique among non-deleted depts other than the one being saved.
     */
    private void checkCodeUnique(String code, Long selfId) {
        // A blank code skips the check, so any number of depts may have no code.
        if (StrUtil.isBlank(code)) {
            return;
        }
        // The id exclusion applies only when selfId is given. Example: updating dept 5 with code
        // "A" passes when dept 5 is the only non-deleted row with "A".
        long count = this.count(new LambdaQueryWrapper<DeptEntity>()
                .eq(DeptEntity::getCode, code)
                .eq(DeptEntity::getIsDeleted, 0)
                .ne(selfId != null, DeptEntity::getId, selfId));
        Assert.isTrue(count == 0L, "部门编号已存在");
    }

    /**
     * Soft delete: is_deleted is set to 1 and the current user recorded as updater.
     */
    @Override
    public boolean deleteByIds(String ids) {
        Assert.isTrue(StrUtil.isNotBlank(ids), "删除的部门数据为空");
        // "1, 2,,3" becomes [1, 2, 3]. A part that is not a number makes Long.parseLong throw
        // before any row is updated.
        List<Long> idList = Arrays.stream(ids.split(",")).map(String::trim).filter(StrUtil::isNotBlank)
                .map(Long::parseLong).collect(Collectors.toList());
        if (idList.isEmpty()) {
            return false;
        }
        return this.update(new LambdaUpdateWrapper<DeptEntity>()
                .in(DeptEntity::getId, idList)
                .set(DeptEntity::getIsDeleted, 1)
                .set(DeptEntity::getUpdateBy, SecurityUtil.getUserId()));
    }

    @Override
    public DeptVo getDeptForm(Long id) {
        if (id == null) {
            return null;
        }
        return deptConverter.toVO(this.getById(id));
    }

    @Override
    public IPage<DeptVo> getDeptPage(DeptQuery query) {
        // The query must be non-null here, because its paging numbers are read before buildWrapper
        // runs.
        Page<DeptEntity> page = new Page<>(query.getPageNum(), query.getPageSize());
        Page<DeptEntity> entityPage = this.page(page, buildWrapper(query));
        // The paging numbers are copied into a page of VOs, because the entity page cannot carry
        // the converted records.
        Page<DeptVo> voPage = new Page<>(entityPage.getCurrent(), entityPage.getSize(), entityPage.getTotal());
        voPage.setRecords(deptConverter.toVO(entityPage.getRecords()));
        return voPage;
    }

    @Override
    public List<UserVo> getDeptUser(List<String> userIds) {
        // A null or empty list returns before the mapper is called.
        if (CollectionUtils.isEmpty(userIds)) {
            return Collections.emptyList();
        }
        return baseMapper.getDeptUserMessage(userIds);
    }

    /**
     * Physical delete of the given rows.
     */
    @Override
    public void hardDeleteByIds(List<Long> ids) {
        // A null or empty list returns before the mapper is called.
        if (CollectionUtils.isEmpty(ids)) {
            return;
        }
        baseMapper.deleteBatchIds(ids);
    }

    private LambdaQueryWrapper<DeptEntity> buildWrapper(DeptQuery query) {
        // The deleted filter always applies, even when the query is null.
        LambdaQueryWrapper<DeptEntity> wrapper = new LambdaQueryWrapper<DeptEntity>()
                .eq(DeptEntity::getIsDeleted, 0);
        if (query != null) {
            String keywords = query.getKeywords();
            // The keyword conditions are wrapped in their own group, so their ORs cannot widen the
            // is_deleted, status and company conditions they are ANDed with.
            wrapper.and(StrUtil.isNotBlank(keywords), w -> w.like(DeptEntity::getName, keywords)
                            .or().like(DeptEntity::getNameEn, keywords)
                            .or().like(DeptEntity::getCode, keywords))
                    .eq(query.getStatus() != null, DeptEntity::getStatus, query.getStatus())
                    .eq(query.getCompanyId() != null, DeptEntity::getCompanyId, query.getCompanyId());
        }
        // Ordering by id after sort gives a fixed order when sort values tie, so pages don't
        // overlap or skip rows.
        wrapper.orderByAsc(DeptEntity::getSort).orderByAsc(DeptEntity::getId);
        return wrapper;
    }
}
