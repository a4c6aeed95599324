/*
 * Returns the ships a role, or a user under a role, may pick from, always wrapped as ok data from
 * DataPermissionService. The two routes differ only by how many segments follow /ships/options.
 * One segment reaches the role-only lookup, and two segments reach the user-and-role lookup.
 */
package com.norredex.seacon.backend.system.controller;

import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.system.service.DataPermissionService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/data-permission")
public class DataPermissionController {

    @Autowired
    private DataPermissionService dataPermissionService;

    /**
     * The path variable is named roleId, but it is bound to roleCode and passed on as a string. A
     * userId segment that is not numeric fails Integer conversion before this method is called.
     */
    @GetMapping("/ships/options/{userId}/{roleId}")
    public ResponseEntity getShipsByUserRole(@PathVariable Integer userId, @PathVariable("roleId") String roleCode) {
        return ResponseEntity.ok().setData(dataPermissionService.getShipsByUserRole(userId, roleCode));
    }

    @GetMapping("/ships/options/{roleId}")
    public ResponseEntity getShipsByRole(@PathVariable("roleId") String roleCode) {
        return ResponseEntity.ok().setData(dataPermissionService.getShipsByRole(roleCode));
    }
}
