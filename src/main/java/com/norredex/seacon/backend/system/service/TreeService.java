/*
 * Declares tree-node operations over IService. Name lookups return a ResponseEntity wrapper, and
 * Map parameters drive paged, list and single queries. Nodes are inserted from a DTO, children are
 * fetched by parent id, and lists by type come in a flat and a tree-shaped form.
 */
package com.norredex.seacon.backend.system.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.model.dto.TreeDto;
import com.norredex.seacon.backend.system.model.entity.TreeEntity;

import java.util.List;
import java.util.Map;

public interface TreeService extends IService<TreeEntity> {
    ResponseEntity getByName(String name);

    /**
     * Unlike getByName, this declares the checked BusinessException, so callers must handle it.
     */
    ResponseEntity getTree(String name) throws BusinessException;

    IPage<TreeEntity> queryAllByPage(int pageNum, int pageSize, Map<String ,Object> params);

    List<TreeEntity> queryAll(Map<String ,Object> params);

    TreeEntity queryOne(Map<String ,Object> params);

    boolean insert(TreeDto tree);

    List<TreeEntity> getChildren(Long parentId);

    List<TreeDto> queryListByType(String type);

    /**
     * Returns the same List<TreeDto> type as queryListByType.
     */
    List<TreeDto> queryTreeListByType(String type);

}
