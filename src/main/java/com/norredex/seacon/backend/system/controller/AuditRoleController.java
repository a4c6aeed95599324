/*
 * Offers create, read, update and delete endpoints for audit roles under /audit-role. Each one
 * forwards to one AuditRoleService method and wraps the return value in an ok response. Listing
 * takes its filters as an AuditRoleQuery in a JSON POST body rather than URL parameters, while
 * lookup and delete take the id from the path.
 */
package com.norredex.seacon.backend.system.controller;

import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.system.model.entity.AuditRoleEntity;
import com.norredex.seacon.backend.system.model.query.AuditRoleQuery;
import com.norredex.seacon.backend.system.service.AuditRoleService;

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
@RequestMapping("/audit-role")
public class AuditRoleController {

    @Autowired
    private AuditRoleService auditRoleService;

    /**
     * The filters travel in the request body, so this read-only lookup is a POST.
     */
    @PostMapping("/list")
    public ResponseEntity listAuditRole(@RequestBody AuditRoleQuery query) {
        return ResponseEntity.ok().setData(auditRoleService.selectByParam(query));
    }

    @GetMapping("/{id}")
    public ResponseEntity getAuditRoleById(@PathVariable Long id) {
        // The same /{id} path serves this GET and the DELETE below; Spring picks the handler by
        // HTTP method.
        return ResponseEntity.ok().setData(auditRoleService.getById(id));
    }

    @PostMapping
    public ResponseEntity addAuditRole(@RequestBody AuditRoleEntity auditRoleEntity) {
        return ResponseEntity.ok().setData(auditRoleService.insertAuditRole(auditRoleEntity));
    }

    @PutMapping
    public ResponseEntity updateAuditRole(@RequestBody AuditRoleEntity auditRoleEntity) {
        return ResponseEntity.ok().setData(auditRoleService.updateAuditRole(auditRoleEntity));
    }

    @DeleteMapping("/{id}")
    public ResponseEntity deleteAuditRole(@PathVariable Long id) {
        return ResponseEntity.ok().setData(auditRoleService.deleteAuditRole(id));
    }
}
