/*
 * Serves the equipment code tree for a ship. One endpoint fetches a tree node by code, and another
 * fetches the base data used when adding a child under a given parent. Both pass their query
 * parameters to treeService and return its result as data.
 */
package com.norredex.seacon.backend.pms.controller;

import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.pms.service.EquipmentCodeTreeService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "equipment-tree")
public class EquipmentTreeController {

    @Autowired
    private EquipmentCodeTreeService treeService;

    @GetMapping(value = "/tree-node")
    public ResponseEntity list(@RequestParam String code, @RequestParam(required = false) String model,
                               @RequestParam(required = false) String serialNumber,
                               @RequestParam Long shipId) {
        // The arguments are reordered for the service as code, model, shipId, serialNumber. model
        // and serialNumber may be null because they are optional here.
        return ResponseEntity.ok().setData(treeService.getTreeNode(code, model, shipId, serialNumber));
    }

    @GetMapping(value = "/tree-node/add")
    public ResponseEntity addTreeNodeCode(@RequestParam Long shipId, @RequestParam String parentCode,
                                          @RequestParam String parentModel, @RequestParam String parentSerialNumber) {
        // All four parent parameters are required here, unlike the optional model and serial
        // number on /tree-node, and are passed as parentCode, shipId, parentModel,
        // parentSerialNumber.
        return ResponseEntity.ok().setData(treeService.getAddChildBase(parentCode, shipId, parentModel, parentSerialNumber));
    }

}
