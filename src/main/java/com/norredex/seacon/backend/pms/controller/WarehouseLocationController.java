/*
 * Provides REST endpoints under /warehouse/location to create, update, delete, page and fetch
 * warehouse locations, plus a separate page for the app. Every handler delegates to the one
 * injected WarehouseLocationService. Writes signal success in two ways: insert returns a boolean,
 * while update and delete return a message string that must be exactly empty.
 */
package com.norredex.seacon.backend.pms.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.pms.dto.WarehouseLocationDto;
import com.norredex.seacon.backend.pms.query.WarehouseLocationQuery;
import com.norredex.seacon.backend.pms.service.WarehouseLocationService;
import com.norredex.seacon.backend.pms.vo.WarehouseLocationAppVo;
import com.norredex.seacon.backend.pms.vo.WarehouseLocationVo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/warehouse/location")
public class WarehouseLocationController {

    /**
     * Package-private field injected by Spring; it is the only collaborator of this controller.
     */
    @Autowired
    WarehouseLocationService locationService;


    /**
     * 新增仓库位置
     */
    @PostMapping("/insert")
    public ResponseEntity insert(@RequestBody WarehouseLocationDto locationDto) {
        boolean insert = locationService.insert(locationDto);
        // Maps true to ok and false to a plain error that carries no message.
        return insert ? ResponseEntity.ok() : ResponseEntity.error();
    }

    /**
     * 修改仓库位置
     */
    @PostMapping("/update")
    public ResponseEntity update(@RequestBody WarehouseLocationDto locationDto) {
        String update = locationService.update(locationDto);
        // Only exactly "" counts as success; a null return fails the equals test and goes to
        // error(null), and any other text becomes the error message.
        if ("".equals(update)) {
            return ResponseEntity.ok();
        }
        return ResponseEntity.error(update);
    }

    /**
     * 删除仓库位置
     */
    @DeleteMapping("/delete/{id}")
    public ResponseEntity delete(@PathVariable("id") Long id) {
        String delete = locationService.delete(id);
        // Same rule as update: "" means deleted, anything else, including null, is returned as an
        // error.
        if ("".equals(delete)) {
            return ResponseEntity.ok();
        }
        return ResponseEntity.error(delete);
    }

    /**
     * 仓库位置列表
     */
    @GetMapping("/page")
    public PageResult<WarehouseLocationVo> recordPage(WarehouseLocationQuery locationQuery) {
        // WarehouseLocationQuery binds from request parameters; the IPage of view objects is
        // wrapped into the typed PageResult.
        IPage<WarehouseLocationVo> page = locationService.getPage(locationQuery);
        return PageResult.success(page);
    }

    /**
     * 查询仓库位置详情
     */
    @GetMapping("/get/{id}")
    public ResponseEntity get(@PathVariable("id") Long id) {
        // The VO is returned as data without a null check, so a missing id still answers ok.
        WarehouseLocationVo locationVo = locationService.selectOne(id);
        return ResponseEntity.ok().setData(locationVo);
    }


    /**
     * app仓库位置列表
     */
    @GetMapping("/app/page")
    public PageResult<WarehouseLocationAppVo> recordAppPage(WarehouseLocationQuery locationQuery) {
        // Same query type as /page but a different service method and a different VO type,
        // WarehouseLocationAppVo, for the app list.
        IPage<WarehouseLocationAppVo> page = locationService.getAppPage(locationQuery);
        return PageResult.success(page);
    }
}
