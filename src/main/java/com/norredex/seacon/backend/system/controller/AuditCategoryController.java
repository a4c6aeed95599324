/*
 * Provides create, read, update and delete endpoints for audit categories under /audit-category.
 * Each one forwards to a single AuditCategoryService method and returns its result as the data of
 * an ok response. The entity arrives as the JSON body without @Valid, so no bean validation runs
 * at this layer.
 */
package com.norredex.seacon.backend.system.controller;

import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.system.model.entity.AuditCategoryEntity;
import com.norredex.seacon.backend.system.service.AuditCategoryService;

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
@RequestMapping("/audit-category")
public class AuditCategoryController {

    @Autowired
    private AuditCategoryService auditCategoryService;

    @GetMapping("/list")
    public ResponseEntity list() {
        return ResponseEntity.ok().setData(auditCategoryService.selectAuditCategory());
    }

    @PostMapping
    public ResponseEntity add(@RequestBody AuditCategoryEntity entity) {
        return ResponseEntity.ok().setData(auditCategoryService.addAuditCategory(entity));
    }

    @PutMapping
    public ResponseEntity update(@RequestBody AuditCategoryEntity entity) {
        return ResponseEntity.ok().setData(auditCategoryService.updateAuditCategory(entity));
    }

    @DeleteMapping("/{id}")
    public ResponseEntity delete(@PathVariable Long id) {
        // Whatever the delete returns is sent as data inside an ok response, so the caller reads
        // the data to learn the outcome.
        return ResponseEntity.ok().setData(auditCategoryService.deleteAuditCategoryById(id));
    }

    @GetMapping("/{id}")
    public ResponseEntity detail(@PathVariable Long id) {
        // The literal /list path wins over /{id} in Spring's matching, so "list" never reaches
        // this method as an id. A non-numeric id fails Long conversion with a 400.
        return ResponseEntity.ok().setData(auditCategoryService.selectAuditCategoryById(id));

    }
}
