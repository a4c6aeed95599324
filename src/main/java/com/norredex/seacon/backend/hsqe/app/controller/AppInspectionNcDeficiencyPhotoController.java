/*
 * Loads and saves the photos of an inspection non-conformity through
 * InspectionNcDeficiencyPhotoService. Load takes a deficiency id and save takes a JSON list of
 * photo DTOs.
 */
package com.norredex.seacon.backend.hsqe.app.controller;

import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.hsqe.app.dto.AppInspectionNcPhotoDto;
import com.norredex.seacon.backend.hsqe.service.InspectionNcDeficiencyPhotoService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/app/inspection/nc/photo")
public class AppInspectionNcDeficiencyPhotoController {

    @Autowired
    private InspectionNcDeficiencyPhotoService photoService;

    /**
     * 加载
     * @param basicId basicId
     * @return
     */
    @GetMapping("/load")
    public ResponseEntity load(@RequestParam("deficiencyId") Long basicId){
        // A null id is answered with an error naming the request parameter, and the service is not
        // called.
        if (basicId==null){
            return ResponseEntity.error("deficiencyId is null");
        }
        return ResponseEntity.ok().setData(photoService.load(basicId));
    }

    /**
     * 保存照片
     * @param dtos
     * @return
     */
    @PostMapping("/save")
    public ResponseEntity save(@RequestBody List<AppInspectionNcPhotoDto> dtos){
        // All photos in the request are handed over in one call, and the status is ok whatever
        // saveAppPhoto returns.
        return ResponseEntity.ok().setData(photoService.saveAppPhoto(dtos));
    }
}
