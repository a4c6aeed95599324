/*
 * Exposes CRUD and query endpoints for ports under /port, each forwarding to PortService. Writes
 * get a boolean back: true gives an ok response with a success message, plus the submitted entity
 * or list as data for create and update, and false gives an error with a failure message. The
 * single lookup answers 404 when the service returns null. Paging builds a MyBatis-Plus Page from
 * pageNum and pageSize, and the options endpoint reuses it unchanged.
 */
package com.norredex.seacon.backend.system.controller;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.system.model.entity.PortEntity;
import com.norredex.seacon.backend.system.model.query.PortQuery;
import com.norredex.seacon.backend.system.service.PortService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/port")
public class PortController {

    @Autowired
    private PortService portService;

    @PostMapping
    public ResponseEntity createPort(@RequestBody PortEntity port) {
        // On success the request's own port object is echoed back as data, not a copy reloaded
        // from storage.
        boolean result = portService.savePort(port);
        return result ? ResponseEntity.ok("港口创建成功").setData(port) : ResponseEntity.error("港口创建失败");
    }

    @PostMapping("/batch")
    public ResponseEntity createPorts(@RequestBody List<PortEntity> ports) {
        // One boolean covers the whole list, so the response does not say which entries failed.
        boolean result = portService.saveBatchPorts(ports);
        return result ? ResponseEntity.ok("批量创建成功").setData(ports) : ResponseEntity.error("批量创建失败");
    }

    @DeleteMapping("/{id}")
    public ResponseEntity deletePort(@PathVariable Long id) {
        boolean result = portService.removePortById(id);
        return result ? ResponseEntity.ok("港口删除成功") : ResponseEntity.error("港口删除失败");
    }

    @DeleteMapping("/batch")
    public ResponseEntity deletePorts(@RequestBody List<Long> ids) {
        // The ids arrive in the body of a DELETE request, as a JSON array such as [1, 2, 3].
        boolean result = portService.removePortByIds(ids);
        return result ? ResponseEntity.ok("批量删除成功") : ResponseEntity.error("批量删除失败");
    }

    @PutMapping
    public ResponseEntity updatePort(@RequestBody PortEntity port) {
        boolean result = portService.updatePort(port);
        return result ? ResponseEntity.ok("港口更新成功").setData(port) : ResponseEntity.error("港口更新失败");
    }

    @PutMapping("/batch")
    public ResponseEntity updatePorts(@RequestBody List<PortEntity> ports) {
        boolean result = portService.updateBatchPorts(ports);
        return result ? ResponseEntity.ok("批量更新成功").setData(ports) : ResponseEntity.error("批量更新失败");
    }

    @GetMapping("/{id}")
    public ResponseEntity getPort(@PathVariable Long id) {
        PortEntity port = portService.getPortById(id);
        // Null from the service becomes error code 404 with a not-found message; any other result
        // is the data of an ok response.
        return port != null ? ResponseEntity.ok().setData(port) : ResponseEntity.error(404, "港口不存在");
    }

    @GetMapping("/list")
    public ResponseEntity listPorts(PortQuery condition) {
        // The whole matching list is returned without paging.
        List<PortEntity> ports = portService.listPorts(condition);
        return ResponseEntity.ok().setData(ports);
    }

    @GetMapping("/page")
    public PageResult pagePorts(
            @RequestParam(defaultValue = "1") int pageNum,
            @RequestParam(defaultValue = "10") int pageSize,
            PortQuery condition) {
        // pageNum and pageSize default to 1 and 10, so /port/page?pageNum=3 asks for rows 21 to 30
        // of the filtered set.
        Page<PortEntity> page = new Page<>(pageNum, pageSize);
        Page<PortEntity> result = portService.pagePorts(page, condition);
        return PageResult.success(result);
    }

    /**
     * 获取港口选项列表（与分页查询相同）
     * Get port options list (same as paginated query)
     *
     * @param pageNum  页码
     * @param pageSize 页大小
     * @param condition 查询条件
     * @return 港口选项列表
     */
    @GetMapping("/options")
    public PageResult options(
            @RequestParam(defaultValue = "1") int pageNum,
            @RequestParam(defaultValue = "10") int pageSize,
            PortQuery condition) {
        // Calls pagePorts as a plain method, so options shares its defaults and result shape
        // exactly.
        return pagePorts(pageNum, pageSize, condition);
    }
}
