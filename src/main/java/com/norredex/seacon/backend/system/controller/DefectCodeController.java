/*
 * Handles defect codes: importing them from an uploaded spreadsheet, listing them, and sending
 * them to ships over MQTT. DefectCodeService does the import, lookup and send work.
 * ManagedFileService is used only to ask the base for the defect code version. Each send endpoint
 * turns an MqttException into an error response with the exception's message, and any other
 * exception propagates.
 */
package com.norredex.seacon.backend.system.controller;

import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.system.exception.MouIdNullException;
import com.norredex.seacon.backend.system.model.query.DefectCodeQuery;
import com.norredex.seacon.backend.system.service.DefectCodeService;
import com.norredex.seacon.backend.system.service.ManagedFileService;

import java.io.IOException;

import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.eclipse.paho.mqttv5.common.MqttException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping("/defectiveCode")
public class DefectCodeController {

    @Autowired
    private DefectCodeService defectCodeService;

    @Autowired
    private ManagedFileService fileService;

    /**
     * mouId is optional, so it may reach the service as null. IOException and
     * InvalidFormatException are wrapped in RuntimeException and escape to the framework.
     * MouIdNullException becomes an error prefixed with "导入失败: ", and any other exception becomes
     * an error carrying its message. The catch for Exception must stay last, because Java rejects
     * a catch for a subclass placed after its superclass.
     */
    @PostMapping("/import")
    public ResponseEntity importExcel(@RequestParam("file") MultipartFile file, @RequestParam(value = "mouId", required = false) Integer mouId) {
        try {
            return ResponseEntity.ok(defectCodeService.importDftCode(file, mouId));
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        } catch (InvalidFormatException e) {
            throw new RuntimeException(e);
        } catch (MouIdNullException e) {
            return ResponseEntity.error("导入失败: " + e.getMessage());
        } catch (Exception e) {
            return ResponseEntity.error(e.getMessage());
        }
    }

    /**
     * Both the mouId and the code prefix are path segments, so /prefix/3/AB asks the service for
     * codes of mouId 3 that match prefix "AB".
     */
    @GetMapping("/prefix/{mouId}/{codePrefix}")
    public ResponseEntity getDftCodesByMouIdAndCodePrefix(@PathVariable Integer mouId, @PathVariable String codePrefix) {
        return ResponseEntity.ok().setData(defectCodeService.getDftCodesByMouIdAndCodePrefix(mouId, codePrefix));
    }

    /**
     * DefectCodeQuery has no annotation, so Spring binds it from query parameters. The service's
     * page is wrapped by PageResult.success.
     */
    @GetMapping("/list")
    public PageResult getDftCodesByMouId(DefectCodeQuery param) {
        return PageResult.success(defectCodeService.listDftCode(param));
    }

    /**
     * Sends the codes for one mouId without naming a ship. On success the reply data is the fixed
     * text "发送成功".
     */
    @PutMapping("/send-to-ship/{mouId}")
    public ResponseEntity sendToShip(@PathVariable Integer mouId) {
        try {
            defectCodeService.transCodeToShip(mouId);
            return ResponseEntity.ok().setData("发送成功");
        } catch (MqttException e) {
            return ResponseEntity.error(e.getMessage());
        }
    }

    /**
     * Overloads the one-segment route with a shipCode segment and passes both values to the
     * two-argument transCodeToShip.
     */
    @PutMapping("/send-to-ship/{mouId}/{shipCode}")
    public ResponseEntity sendToShip(@PathVariable Integer mouId, @PathVariable String shipCode) {
        try {
            defectCodeService.transCodeToShip(mouId, shipCode);
            return ResponseEntity.ok().setData("发送成功");
        } catch (MqttException e) {
            return ResponseEntity.error(e.getMessage());
        }
    }

    /**
     * Goes through ManagedFileService rather than DefectCodeService, asking the base instead of
     * sending to a ship.
     */
    @PutMapping("/request-defect-code/{mouId}")
    public ResponseEntity requestDefectCode(@PathVariable Integer mouId) {
        try {
            // 2: command asking the base for the defect code version
            fileService.transVersionToBase(mouId, 2);
            return ResponseEntity.ok().setData("发送成功");
        } catch (MqttException e) {
            return ResponseEntity.error(e.getMessage());
        }
    }
}
