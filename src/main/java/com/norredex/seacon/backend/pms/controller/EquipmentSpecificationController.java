/*
 * Serves create, read, update and delete endpoints for equipment specifications under
 * equipment-specification. Each method forwards the request body straight to specificationService
 * and returns the result as the response data. No endpoint catches exceptions, so a service
 * failure reaches whatever error handling Spring has configured.
 */
package com.norredex.seacon.backend.pms.controller;

import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.pms.entity.EquipmentSpecificationEntity;
import com.norredex.seacon.backend.pms.query.EquipmentBaseQuery;
import com.norredex.seacon.backend.pms.service.EquipmentSpecificationService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "equipment-specification")
public class EquipmentSpecificationController {
    /**
     * Package-private field injection, unlike the private fields in the other controllers.
     */
    @Autowired
    EquipmentSpecificationService specificationService;

    @PostMapping(value = "/page")
    public PageResult page(@RequestBody EquipmentBaseQuery query) {

        // Returns a paged result through PageResult, while /list takes the same query and returns
        // the service's list in a ResponseEntity.
        return PageResult.success(specificationService.queryPage(query));
    }

    @PostMapping(value = "/list")
    public ResponseEntity list(@RequestBody EquipmentBaseQuery query) {

        return ResponseEntity.ok().setData(specificationService.list(query));
    }

    @PostMapping
    public ResponseEntity add(@RequestBody EquipmentSpecificationEntity entity) {
        // The service's return value is passed back unchanged as data. Add, update and delete all
        // follow this pattern.
        return ResponseEntity.ok().setData(specificationService.add(entity));
    }

    @PutMapping
    public ResponseEntity update(@RequestBody EquipmentSpecificationEntity entity) {
        return ResponseEntity.ok().setData(specificationService.update(entity));
    }

    @DeleteMapping
    public ResponseEntity delete(@RequestBody EquipmentSpecificationEntity entity) {
        return ResponseEntity.ok().setData(specificationService.delete(entity));
    }
}
