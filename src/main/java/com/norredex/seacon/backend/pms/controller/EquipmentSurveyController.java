/*
 * Serves paged listing, add, update and delete for equipment survey records under
 * /equipment-survey. Every endpoint forwards to equipmentSurveyService and returns the service
 * result as response data without catching exceptions.
 */
package com.norredex.seacon.backend.pms.controller;

import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.pms.entity.EquipmentSurveyEntity;
import com.norredex.seacon.backend.pms.query.EquipmentSurveyQuery;
import com.norredex.seacon.backend.pms.service.EquipmentSurveyService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/equipment-survey")
public class EquipmentSurveyController {

    @Autowired
    private EquipmentSurveyService equipmentSurveyService;

    @PostMapping(value = "/page")
    public PageResult page(@RequestBody EquipmentSurveyQuery query) {
        return PageResult.success(equipmentSurveyService.getSurveyPage(query));
    }

    @PostMapping
    public ResponseEntity add(@RequestBody EquipmentSurveyEntity entity) {
        return ResponseEntity.ok().setData(equipmentSurveyService.add(entity));
    }

    @PutMapping
    public ResponseEntity update(@RequestBody EquipmentSurveyEntity entity) {
        return ResponseEntity.ok().setData(equipmentSurveyService.update(entity));
    }

    @DeleteMapping
    public ResponseEntity delete(@RequestBody EquipmentSurveyEntity entity) {
        // A survey record is removed using five values taken from the body: ship id, product code,
        // model, serial number and record id. Other body fields are not used.
        return ResponseEntity.ok().setData(equipmentSurveyService.delete(entity.getShipId(),
                entity.getProductCode(), entity.getModel(), entity.getSerialNumber(), entity.getId()));
    }
}
