/*
 * Handles single-vessel exercise records under /exercise/singlevessel by delegating to
 * ExerciseSingleVesselService. Creation and editing share one insertorupdate endpoint, so the
 * service alone chooses between them from the submitted query. Removing a stored file is a
 * separate call from removing a record, and status changes have their own endpoint. Export returns
 * a URL string instead of file content.
 */
package com.norredex.seacon.backend.hsqe.controller;

import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.hsqe.model.dto.ExerciseSingleVesselDto;
import com.norredex.seacon.backend.hsqe.model.query.ExerciseSingleVesselQuery;
import com.norredex.seacon.backend.hsqe.service.ExerciseSingleVesselService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/exercise/singlevessel")
public class ExerciseSingleVesselController {
    private static final Logger log = LoggerFactory.getLogger(ExerciseSingleVesselController.class);
    @Autowired
    ExerciseSingleVesselService singleVesselService;

    @PostMapping("/insertorupdate")
    public ResponseEntity insertOrUpdate(@RequestBody ExerciseSingleVesselQuery exerciseSingleVesselQuery) {
        return singleVesselService.insertOrUpdate(exerciseSingleVesselQuery) ? ResponseEntity.ok() : ResponseEntity.error();
    }

    @DeleteMapping("/delete/{id}")
    public ResponseEntity delete(@PathVariable("id") String id) {
        return singleVesselService.delete(id) ? ResponseEntity.ok() : ResponseEntity.error();
    }
    @DeleteMapping("/delete/file")
    public ResponseEntity deletefile(@RequestParam String filePath) {
        return singleVesselService.deleteFile(filePath) ? ResponseEntity.ok() : ResponseEntity.error();
    }

    @PostMapping("/updateStatus")
    public ResponseEntity updateStatus(@RequestBody ExerciseSingleVesselDto exerciseSingleVesselDto) {
        return singleVesselService.updateStatus(exerciseSingleVesselDto) ? ResponseEntity.ok() : ResponseEntity.error();
    }

    @GetMapping("/export/single-vessel/{id}")
    public ResponseEntity singVesselExport(@PathVariable("id") String id){
        // A null or empty URL means the service found nothing to export and produces the error
        // below instead of an ok response.
        String url = singleVesselService.SingVesselExport(id);
        if(url !=null && !url.isEmpty()){
            return ResponseEntity.ok().setData(url);
        }
        return ResponseEntity.error("未找到对应的导出数据");
    }

    /**
     * Returns whatever getone yields as data, with an ok status even when that is null.
     */
    @GetMapping("/get/{id}")
    public ResponseEntity getById(@PathVariable("id") String id) {
        return ResponseEntity.ok().setData(singleVesselService.getone(id));
    }
}
