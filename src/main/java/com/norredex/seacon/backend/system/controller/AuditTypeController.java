/*
 * Manages audit types, which hang in a parent-child tree, under /audit-type. It offers a full
 * list, lookup by id, the children of a parent, create, update, delete and an options list. Each
 * endpoint forwards to one AuditTypeService method and returns its result as the data of an ok
 * response.
 */
package com.norredex.seacon.backend.system.controller;

import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.system.model.entity.AuditTypeEntity;
import com.norredex.seacon.backend.system.service.AuditTypeService;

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
@RequestMapping("/audit-type")
public class AuditTypeController {

    @Autowired
    private AuditTypeService auditTypeService;

    @GetMapping("/list")
    public ResponseEntity listAuditType() {
        return ResponseEntity.ok().setData(auditTypeService.getAuditType());
    }

    @GetMapping("/{id}")
    public ResponseEntity getAuditTypeById(@PathVariable("id") Long id) {
        // The literal paths /list and /options take precedence over /{id}, so those words never
        // reach this method as ids. A non-numeric id fails Long conversion with a 400.
        return ResponseEntity.ok().setData(auditTypeService.getAuditTypeById(id));
    }

    /**
     * Shares its Java name with the no-argument listAuditType. The two overloads are told apart
     * only by path, /list versus /{parentId}/children, and the extra segment keeps this one from
     * matching /{id}.
     */
    @GetMapping("/{parentId}/children")
    public ResponseEntity listAuditType(@PathVariable("parentId") Long parentId) {
        return ResponseEntity.ok().setData(auditTypeService.getAuditTypeByParentId(parentId));
    }

    @PostMapping
    public ResponseEntity addAuditType(@RequestBody AuditTypeEntity auditTypeEntity) {
        return ResponseEntity.ok().setData(auditTypeService.addAuditType(auditTypeEntity));
    }

    @PutMapping
    public ResponseEntity updateAuditType(@RequestBody AuditTypeEntity auditTypeEntity) {
        return ResponseEntity.ok().setData(auditTypeService.updateAuditType(auditTypeEntity));
    }

    @DeleteMapping("/{id}")
    public ResponseEntity deleteAuditType(@PathVariable("id") Long id) {
        return ResponseEntity.ok().setData(auditTypeService.deleteAuditType(id));
    }


    @GetMapping("/options")
    public ResponseEntity options() {
        return ResponseEntity.ok().setData(auditTypeService.options());
    }
}
