/*
 * Provides one endpoint that triggers equipmentTransService.sendAll for the ship id given in the
 * path. It reports any exception as an error response carrying the exception's message.
 */
package com.norredex.seacon.backend.pms.controller;

import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.pms.service.EquipmentTransService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "equipment-trans")
public class EquipmentTransController {

    @Autowired
    private EquipmentTransService equipmentTransService;

    @PostMapping(value = "/send-all/{shipId}")
    public ResponseEntity sendAll(@PathVariable Long shipId) {
        try {
            // No result is returned on success, so the response holds only a fixed success string.
            equipmentTransService.sendAll(shipId);
            return ResponseEntity.ok().setData("success");
        } catch (Exception e) {
            return ResponseEntity.error(e.getMessage());
        }
    }

}
