/*
 * Routes ship-shore exercise requests under /exercise/shipshore to ExerciseShipShoreService.
 * Insert and update take an ExerciseShipShoreQuery body, while the status change takes an
 * ExerciseShipShoreDto. Every write turns the service's boolean into a bare ok or error. The
 * report export asks the service for a URL built from the record id and a module name, and returns
 * that URL rather than file content.
 */
package com.norredex.seacon.backend.hsqe.controller;

import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.hsqe.model.dto.ExerciseShipShoreDto;
import com.norredex.seacon.backend.hsqe.model.query.ExerciseShipShoreQuery;
import com.norredex.seacon.backend.hsqe.service.ExerciseShipShoreService;

import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/exercise/shipshore")
public class ExerciseShipShoreController {
    private static final Logger log = LoggerFactory.getLogger(ExerciseShipShoreController.class);
    @Autowired
    ExerciseShipShoreService shipShoreService;

    @PostMapping("/insert")
    public ResponseEntity insert(@RequestBody ExerciseShipShoreQuery shipShoreQuery) {
        return shipShoreService.insert(shipShoreQuery) ? ResponseEntity.ok() : ResponseEntity.error();
    }
    @PostMapping("/update")
    public ResponseEntity update(@RequestBody ExerciseShipShoreQuery shipShoreQuery) {
        return shipShoreService.update(shipShoreQuery) ? ResponseEntity.ok() : ResponseEntity.error();
    }


    /**
     * Separate from update: it takes the DTO type rather than the query type and calls the
     * service's own updateStatus.
     */
    @PostMapping("/updatestatus")
    public ResponseEntity updateStatus(@RequestBody ExerciseShipShoreDto shipShoreDto) {
        return shipShoreService.updateStatus(shipShoreDto) ? ResponseEntity.ok() : ResponseEntity.error();
    }

    @DeleteMapping("/delete/{id}")
    public ResponseEntity delete(@PathVariable("id") String id) {
        return shipShoreService.delete(id) ? ResponseEntity.ok() : ResponseEntity.error();
    }

    /**
     * The record from getone is sent with an ok status whatever it is, null included.
     */
    @GetMapping("/get/{id}")
    public ResponseEntity getById(@PathVariable("id") String id) {
        return ResponseEntity.ok().setData(shipShoreService.getone(id));
    }

    /**
     * The servlet response is accepted but nothing is written to it here; the client receives the
     * URL string as data.
     */
    @GetMapping("/export/report/{id}/{module}")
    public ResponseEntity shorePlanExport(@PathVariable("id") String id,@PathVariable("module") String module, HttpServletResponse response){
        String url = shipShoreService.shoreReportExport(id,module);
        // Both null and an empty string from the service count as no export and fall through to
        // the error response. That response's message says no matching export data was found.
        if(url !=null && !url.isEmpty()){
            return ResponseEntity.ok().setData(url);
        }
        return ResponseEntity.error("未找到对应的导出数据");
    }

}
