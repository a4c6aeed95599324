/*
 * Maps equipment CRUD under /equipment onto EquipmentService. Every handler wraps its service call
 * in a catch for Exception, so any failure becomes an error response instead of reaching the
 * framework. Writes tell a false result, which gets a plain failure message, apart from a thrown
 * exception, whose message is appended after a colon.
 */
package com.norredex.seacon.backend.system.controller;

import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.system.model.entity.EquipmentEntity;
import com.norredex.seacon.backend.system.model.query.EquipmentQueryParams;
import com.norredex.seacon.backend.system.service.EquipmentService;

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
@RequestMapping("/equipment")
public class EquipmentController {

    @Autowired
    private EquipmentService equipmentService;

    /**
     * EquipmentQueryParams is bound from query parameters. Any exception becomes "查询失败: " followed
     * by its message.
     */
    @GetMapping("/list")
    public ResponseEntity listEquipment(EquipmentQueryParams params) {
        try {
            return ResponseEntity.ok().setData(equipmentService.listEquipment(params));
        } catch (Exception e) {
            return ResponseEntity.error("查询失败: " + e.getMessage());
        }
    }

    /**
     * There is no null check, so an id with no match answers ok with whatever the service returns,
     * unlike the 404 path in DocController.
     */
    @GetMapping("/{id}")
    public ResponseEntity getEquipmentById(@PathVariable Long id) {
        try {
            return ResponseEntity.ok().setData(equipmentService.getEquipmentById(id));
        } catch (Exception e) {
            return ResponseEntity.error("查询失败: " + e.getMessage());
        }
    }

    /**
     * There are two failure shapes. A false result gives "新增失败", and a thrown exception gives
     * "新增失败: " plus the exception message.
     */
    @PostMapping
    public ResponseEntity addEquipment(@RequestBody EquipmentEntity equipment) {
        try {
            boolean result = equipmentService.addEquipment(equipment);
            if (result) {
                return ResponseEntity.ok("新增成功");
            } else {
                return ResponseEntity.error("新增失败");
            }
        } catch (Exception e) {
            return ResponseEntity.error("新增失败: " + e.getMessage());
        }
    }

    /**
     * The entity in the body supplies the id to update. Failure messages follow the same
     * false-versus-exception split as add.
     */
    @PutMapping
    public ResponseEntity updateEquipment(@RequestBody EquipmentEntity equipment) {
        try {
            boolean result = equipmentService.updateEquipment(equipment);
            if (result) {
                return ResponseEntity.ok("更新成功");
            } else {
                return ResponseEntity.error("更新失败");
            }
        } catch (Exception e) {
            return ResponseEntity.error("更新失败: " + e.getMessage());
        }
    }

    /**
     * The id comes from the path. A false result and an exception both yield 删除失败, and only the
     * exception adds its message.
     */
    @DeleteMapping("/{id}")
    public ResponseEntity deleteEquipment(@PathVariable Long id) {
        try {
            boolean result = equipmentService.deleteEquipment(id);
            if (result) {
                return ResponseEntity.ok("删除成功");
            } else {
                return ResponseEntity.error("删除失败");
            }
        } catch (Exception e) {
            return ResponseEntity.error("删除失败: " + e.getMessage());
        }
    }

}
