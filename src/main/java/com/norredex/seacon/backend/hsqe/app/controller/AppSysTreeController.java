/*
 * Exposes REST endpoints under /app/sysTree that hand tree-node requests to TreeService and wrap
 * the results in ResponseEntity or PageResult. Reads fetch a tree by type, nodes by name, the
 * direct children of a parent id, a filtered list, one page or one record. Writes insert, update
 * and delete nodes. The single-id delete looks up children first and refuses to remove a node that
 * still has any, while the batch delete at /delete passes the ids straight to the service.
 */
package com.norredex.seacon.backend.hsqe.app.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.model.entity.TreeEntity;
import com.norredex.seacon.backend.system.service.TreeService;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lombok.RequiredArgsConstructor;
import org.apache.commons.collections.CollectionUtils;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/app/sysTree")
@RequiredArgsConstructor
public class AppSysTreeController {

    /**
     * Final, so Lombok's generated constructor takes it and Spring injects the service there.
     */
    private final TreeService treeService;

    @GetMapping(value = "/{type}")
    public ResponseEntity getTree(@PathVariable String type) throws BusinessException {
        // The service builds the whole response itself, and any BusinessException it throws
        // propagates out of this method.
        return this.treeService.getTree(type);
    }

    @GetMapping(value = "/getChildByName/{name}")
    public ResponseEntity getByName(@PathVariable String name) {
        return this.treeService.getByName(name);
    }

    @GetMapping(value = "/getChild/{pid}")
    public ResponseEntity getChild(@PathVariable Long pid) {
        List<TreeEntity> children = this.treeService.getChildren(pid);
        return ResponseEntity.ok().setData(children);
    }

    @PostMapping(value = "/list")
    public ResponseEntity list(@RequestBody(required = false) Map<String, Object> queryMap) {
        return ResponseEntity.ok().setData(this.treeService.queryAll(queryMap));
    }

    @PostMapping(value = "/listPage")
    public PageResult listPage(@RequestBody Map<String, Object> queryMap) {
        // The casts expect JSON integers; when "page" or "limit" is missing, the request gets page
        // 1 with 10 rows.
        int page = (Integer) queryMap.getOrDefault("page", 1);
        int limit = (Integer) queryMap.getOrDefault("limit", 10);
        // Jackson turns nested JSON objects into LinkedHashMap, which is why this cast works; a
        // missing "query" key passes null.
        LinkedHashMap<String, Object> query = (LinkedHashMap<String, Object>) queryMap.get("query");
        IPage<TreeEntity> respage = this.treeService.queryAllByPage(page, limit, query);
        return PageResult.success(respage);
    }

    @PostMapping(value = "/info")
    public ResponseEntity info(@RequestBody Map<String, Object> queryMap) {
        return ResponseEntity.ok().setData(this.treeService.queryOne(queryMap));
    }

    @PostMapping(value = "/insert")
    public ResponseEntity save(@RequestBody TreeEntity sysTree) {
        boolean result = this.treeService.save(sysTree);
        // A false result from the service becomes an error response rather than an exception.
        return result ? ResponseEntity.ok() : ResponseEntity.error();
    }

    @PostMapping(value = "/update")
    public ResponseEntity update(@RequestBody TreeEntity sysTree) {
        boolean result = this.treeService.updateById(sysTree);
        return result ? ResponseEntity.ok() : ResponseEntity.error();
    }

    @PostMapping(value = "/delete")
    public ResponseEntity delete(@RequestBody Integer[] ids) {
        // The ids arrive as a JSON array of integers and are wrapped as a list for one batch
        // removal.
        boolean result = this.treeService.removeByIds(Arrays.asList(ids));
        return result ? ResponseEntity.ok() : ResponseEntity.error();
    }

    @DeleteMapping(value = "/{id}")
    public ResponseEntity delete(@PathVariable Long id) {
        // A node is removed only when it has no children, which stops a delete from leaving
        // orphaned child nodes.
        List<TreeEntity> children = this.treeService.getChildren(id);
        if (CollectionUtils.isEmpty(children)) {
            boolean result = this.treeService.removeById(id);
            return result ? ResponseEntity.ok() : ResponseEntity.error();
        } else {
            // The message tells the caller the node still has children.
            return ResponseEntity.error("节点下有子集");
        }
    }

}
