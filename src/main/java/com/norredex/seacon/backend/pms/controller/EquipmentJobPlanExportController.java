/*
 * Starts exports of equipment job plans for a list of ship ids and a department, and leaves all
 * the work to EquipmentJobPlanExportService. The two plain export endpoints hand the servlet
 * response to the service and then return a success body with no data. The three MinIO endpoints
 * return the service result as data instead. The month export fills in a missing year or month
 * from the server's current date before it calls the service.
 */
package com.norredex.seacon.backend.pms.controller;

import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.pms.service.EquipmentJobPlanExportService;

import java.io.IOException;
import java.time.LocalDate;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 设备作业表 导出
 */
@RestController
@RequestMapping("/equipment-job-plan-export")
public class EquipmentJobPlanExportController {

    /**
     * The only collaborator; every endpoint below delegates to it.
     */
    @Autowired
    private EquipmentJobPlanExportService jobPlanExportService;

    /**
     * The year comes from the path here, so this endpoint always needs it, unlike the month export
     * where the year is optional.
     */
    @PostMapping("/{department}/{year}")
    public ResponseEntity export(
                @RequestBody List<Long> shipIds,
                @PathVariable Integer department,
                @PathVariable Integer year,
                                   HttpServletResponse response) throws IOException {
        // The service receives the raw servlet response together with the ship ids, department and
        // year, and an IOException from it propagates out of the handler.
        jobPlanExportService.export(shipIds, department, year, response);
        return ResponseEntity.ok();
    }

    @PostMapping("/base/{department}")
    public ResponseEntity exportBase(@RequestBody List<Long> shipIds,
                                     @PathVariable Integer department,
                                     HttpServletResponse response) throws IOException {
        // Same flow as the year export but with no year, calling exportBase.
        jobPlanExportService.exportBase(shipIds, department, response);
        return ResponseEntity.ok();
    }

    /**
     * fileName is a path variable, so it has to fit within one path segment.
     */
    @PostMapping("/minio/base/{department}/{fileName}")
    public ResponseEntity exportBaseToMinIo(@PathVariable String fileName,
                               @RequestBody List<Long> shipIds,
                               @PathVariable Integer department,
                               HttpServletResponse response) throws IOException {
        // The value produced by exportInitDataAndUpdateToMinIo becomes the response data.
        return ResponseEntity.ok().setData(jobPlanExportService.exportInitDataAndUpdateToMinIo(fileName, shipIds, department));
    }

    @PostMapping("/minio/year/{department}/{fileName}")
    public ResponseEntity exportYearToMinIo(@PathVariable String fileName,
                                            @RequestBody List<Long> shipIds,
                                            @PathVariable Integer department,
                                            HttpServletResponse response) throws IOException {
        // Only the file name, ship ids and department reach the service; this endpoint passes no
        // year.
        return ResponseEntity.ok().setData(jobPlanExportService.exportYearDataAndUpdateToMinIo(fileName, shipIds, department));
    }

    @PostMapping("/minio/month/{department}/{fileName}")
    public ResponseEntity exportMonthToMinIo(@PathVariable String fileName,
                                             @RequestBody List<Long> shipIds,
                                             @PathVariable Integer department,
                                             @RequestParam(required = false) Integer year,
                                             @RequestParam(required = false) Integer month,
                                             HttpServletResponse response) throws IOException {
        // Without a year or month the export covers the current one, as the year export does.
        LocalDate today = LocalDate.now();
        // Each default is applied on its own. A request with month=4 and no year exports April of
        // the current year. LocalDate.now() uses the JVM's default time zone, so near midnight at
        // month end the chosen month follows the server's clock.
        return ResponseEntity.ok().setData(jobPlanExportService.exportMonthDataAndUpdateToMinIo(fileName, shipIds, department,
                year == null ? today.getYear() : year, month == null ? today.getMonthValue() : month));
    }


}
