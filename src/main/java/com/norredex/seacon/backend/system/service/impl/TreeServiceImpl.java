/*
 * Serves the sys_tree table: reads through the inherited ServiceImpl, inserts that keep parent
 * flags and levels consistent, and nested trees of one type. getTree and queryTreeListByType load
 * every node of a type in orderNum/id order via listByType, convert them to DTOs, then link
 * children to parents in memory with fillChildren. The map-based queries share buildWrapper, which
 * turns whitelisted keys into equality conditions with the same ordering. A blank name or type
 * gives an error response, an exception or an empty list instead of a query.
 */
package com.norredex.seacon.backend.system.service.impl;

import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.system.dao.TreeMapper;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.mapstruct.SysTreeConverter;
import com.norredex.seacon.backend.system.model.dto.TreeDto;
import com.norredex.seacon.backend.system.model.entity.TreeEntity;
import com.norredex.seacon.backend.system.service.TreeService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 系统树(sys_tree) 服务实现类。Every node carries its tree's type; nodes link by parentId, and a
 * node whose parent is not in the same type is a root.
 */
@Service
public class TreeServiceImpl extends ServiceImpl<TreeMapper, TreeEntity> implements TreeService {

    /**
     * Query keys that may filter sys_tree, mapped to their columns. Other keys are ignored.
     */
    private static final Map<String, String> QUERY_COLUMNS = Map.ofEntries(
            Map.entry("id", "id"),
            Map.entry("parentId", "parent_id"),
            Map.entry("name", "name"),
            Map.entry("nameEn", "name_en"),
            Map.entry("type", "type"),
            Map.entry("businessKey", "business_key"),
            Map.entry("isParent", "is_parent"),
            Map.entry("status", "status"),
            Map.entry("level", "level"),
            Map.entry("orderNum", "order_num"));

    @Autowired
    private SysTreeConverter converter;

    @Override
    public ResponseEntity getByName(String name) {
        // A blank name returns an error response, whereas getTree throws BusinessException for the
        // same input.
        if (StrUtil.isBlank(name)) {
            return ResponseEntity.error("Bad parameter!");
        }
        return ResponseEntity.ok().setData(baseMapper.getByName(name));
    }

    /**
     * The whole tree of the given type.
     */
    @Override
    public ResponseEntity getTree(String name) throws BusinessException {
        if (StrUtil.isBlank(name)) {
            throw new BusinessException("tree type is empty");
        }
        return ResponseEntity.ok().setData(queryTreeListByType(name));
    }

    @Override
    public IPage<TreeEntity> queryAllByPage(int pageNum, int pageSize, Map<String, Object> params) {
        // Filtering and ordering match queryAll, so the pages follow order_num, then id.
        return this.page(new Page<>(pageNum, pageSize), buildWrapper(params));
    }

    @Override
    public List<TreeEntity> queryAll(Map<String, Object> params) {
        return this.list(buildWrapper(params));
    }

    /**
     * The first matching node in tree order, or null.
     */
    @Override
    public TreeEntity queryOne(Map<String, Object> params) {
        // The whole matching list is loaded and only its first element kept; no row limit is added
        // to the query.
        List<TreeEntity> list = this.list(buildWrapper(params));
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * A node under a parent is one level below it, and the parent is marked as having children.
     */
    @Override
    public boolean insert(TreeDto tree) {
        if (tree == null) {
            return false;
        }
        TreeEntity entity = converter.toEntity(tree);
        // Clearing the id means save never reuses an id carried in by the dto.
        entity.setId(null);
        // A missing parent becomes 0, the value this method treats as having no parent.
        if (entity.getParentId() == null) {
            entity.setParentId(0L);
        }
        if (entity.getParentId() != 0L) {
            // If the parent id names no row, the node is saved with its own level and type
            // unchanged, and no parent is flagged.
            TreeEntity parent = this.getById(entity.getParentId());
            if (parent != null) {
                if (entity.getLevel() == null) {
                    // Example: a parent at level 2 gives the child level 3; a parent with no level
                    // leaves the child's level null.
                    entity.setLevel(parent.getLevel() == null ? null : parent.getLevel() + 1);
                }
                if (StrUtil.isBlank(entity.getType())) {
                    entity.setType(parent.getType());
                }
                // A parent whose isParent is 0 or null gets a partial update; the update entity
                // carries only id and isParent, so under MyBatis-Plus's default not-null field
                // strategy no other column is written.
                if (!Integer.valueOf(1).equals(parent.getIsParent())) {
                    TreeEntity update = new TreeEntity();
                    update.setId(parent.getId());
                    update.setIsParent(1);
                    this.updateById(update);
                }
            }
        }
        // A new node counts as a leaf unless the dto says otherwise.
        if (entity.getIsParent() == null) {
            entity.setIsParent(0);
        }
        return this.save(entity);
    }

    @Override
    public List<TreeEntity> getChildren(Long parentId) {
        if (parentId == null) {
            return Collections.emptyList();
        }
        return baseMapper.getChildren(parentId);
    }

    @Override
    public List<TreeDto> queryListByType(String type) {
        if (StrUtil.isBlank(type)) {
            return Collections.emptyList();
        }
        return converter.toDTO(listByType(type));
    }

    /**
     * Roots of the type's tree, each with its children filled in (an empty, modifiable list for
     * a leaf).
     */
    @Override
    public List<TreeDto> queryTreeListByType(String type) {
        List<TreeDto> nodes = queryListByType(type);
        if (nodes.isEmpty()) {
            return new ArrayList<>();
        }
        // ids holds every node id of the type and decides whether a parentId points inside this
        // tree.
        Set<Long> ids = nodes.stream().map(TreeDto::getId).collect(Collectors.toSet());
        // Null parents must be filtered out before grouping, because groupingBy rejects a null
        // key; within each group the nodes keep the orderNum/id order of the query.
        Map<Long, List<TreeDto>> byParent = nodes.stream()
                .filter(it -> it.getParentId() != null && ids.contains(it.getParentId()))
                .collect(Collectors.groupingBy(TreeDto::getParentId));
        List<TreeDto> roots = new ArrayList<>();
        for (TreeDto node : nodes) {
            // Example: nodes 1 (parent 0), 2 (parent 1) and 3 (parent 99, not in this type) give
            // roots 1 and 3, with 2 under 1. Nodes that form a cycle with no root above them are
            // never reached and are left out.
            if (node.getParentId() == null || !ids.contains(node.getParentId())) {
                // Each root starts with a fresh path set, which holds only the chain from that
                // root to the current node.
                fillChildren(node, byParent, new HashSet<>());
                roots.add(node);
            }
        }
        return roots;
    }

    private void fillChildren(TreeDto node, Map<Long, List<TreeDto>> byParent, Set<Long> path) {
        // The id is added on entry and removed on return, so path blocks only ancestors of the
        // current node.
        path.add(node.getId());
        List<TreeDto> children = new ArrayList<>();
        for (TreeDto child : byParent.getOrDefault(node.getId(), Collections.emptyList())) {
            // The path set stops a parent cycle in the data from recursing forever.
            if (!path.contains(child.getId())) {
                fillChildren(child, byParent, path);
                children.add(child);
            }
        }
        node.setChildren(children);
        path.remove(node.getId());
    }

    private List<TreeEntity> listByType(String type) {
        // This orderNum-then-id ordering matches buildWrapper, so tree children and map queries
        // list nodes in the same order.
        return this.list(new LambdaQueryWrapper<TreeEntity>()
                .eq(TreeEntity::getType, type)
                .orderByAsc(TreeEntity::getOrderNum)
                .orderByAsc(TreeEntity::getId));
    }

    /**
     * Each known key with a non-null value becomes an equality condition.
     */
    private QueryWrapper<TreeEntity> buildWrapper(Map<String, Object> params) {
        QueryWrapper<TreeEntity> wrapper = new QueryWrapper<>();
        if (params != null) {
            params.forEach((key, value) -> {
                String column = QUERY_COLUMNS.get(key);
                // Only whitelisted keys reach the wrapper as column names. An empty string counts
                // as absent, but a blank one such as " " still filters; e.g. {"name": "Port",
                // "foo": 1, "status": ""} yields only name = 'Port'.
                if (column != null && value != null && !(value instanceof String && ((String) value).isEmpty())) {
                    wrapper.eq(column, value);
                }
            });
        }
        wrapper.orderByAsc("order_num").orderByAsc("id");
        return wrapper;
    }
}
