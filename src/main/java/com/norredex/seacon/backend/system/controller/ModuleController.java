/*
 * Service-module endpoints: the list and page reads wrap the service's results, while add, delete
 * and update return the ResponseEntity that ModuleService builds, so the messages for writes come
 * from the service. Module ids here are Integer, not the Long used by the other controllers.
 */
package com.norredex.seacon.backend.system.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.base.BaseController;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.system.model.dto.ModuleDto;
import com.norredex.seacon.backend.system.model.query.ModuleQuery;
import com.norredex.seacon.backend.system.model.vo.ModuleVo;
import com.norredex.seacon.backend.system.service.ModuleService;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/modules")
public class ModuleController extends BaseController {
    private static final Logger log = LoggerFactory.getLogger(ModuleController.class);

    /**
     * 服务模块接口
     */
    @Autowired
    private ModuleService service;

    /**
     * 获取服务模块列表
     *
     * @return 服务模块列表
     */
    @GetMapping("/list")
    public ResponseEntity list() {
        // Unfiltered: this takes no query object, unlike the paged endpoint.
        List<ModuleVo> result = service.getList();

        return ResponseEntity.ok().setData(result);
    }

    /**
     * 获取服务模块分页
     * 
     * @return 服务模块分页
     */
    @GetMapping("/page")
    public PageResult page(ModuleQuery query) {
        // ModuleQuery has no @RequestBody, so it is bound from request parameters.
        IPage<ModuleVo> result = service.getPage(query);
        return PageResult.success(result);
    }

    /**
     * 查询指定服务业务模块信息
     *
     * @param id 服务业务模块ID
     * @return 指定服务模块信息
     */
    @GetMapping("/{id}")
    public ResponseEntity getForm(@PathVariable Integer id) {
        // The service result is wrapped as it is, so whatever the service returns for an unknown
        // id is sent as the data.
        ModuleVo ret = service.getForm(id);
        return ResponseEntity.ok().setData(ret);
    }

    /**
     * 新增服务模块
     *
     * @param data 服务模块数据
     * @return 操作结果
     */
    @PostMapping
    public ResponseEntity add(@RequestBody ModuleDto data) {
        // The service's ResponseEntity is returned unchanged, and this controller adds no status
        // or message of its own.
        return service.add(data);
    }

    /**
     * 删除服务模块
     *
     * @param id 服务模块ID
     * @return 操作结果
     */
    @DeleteMapping("/{id}")
    public ResponseEntity delete(@PathVariable Integer id) {
        // The id binds from the path as an Integer, so a non-numeric segment fails binding before
        // the service runs.
        return service.delete(id);
    }

    /**
     * 更新服务模块
     *
     * @param data
     * @return
     */
    @PutMapping
    public ResponseEntity update(@RequestBody ModuleDto data) {
        // The path carries no id, so update relies on the body alone.
        return service.update(data);
    }
}
