/*
 * REST endpoints under /app/inspection/deficiency/photo handle the photos attached to an
 * inspection deficiency. Saving takes the whole list in one request and maps the service's single
 * boolean to ok or error. Reading returns the photos for one deficiency, grouped by the service
 * into lists under string keys. All real work is done by InspectionDeficiencyPhotoService.
 */
package com.norredex.seacon.backend.hsqe.app.controller;

import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.hsqe.model.dto.InspectionDeficiencyPhotoDto;
import com.norredex.seacon.backend.hsqe.model.vo.InspectionDeficiencyPhotoVo;
import com.norredex.seacon.backend.hsqe.service.InspectionDeficiencyPhotoService;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * app端缺陷照片 Controller
 * @ClassName: AppInspectionDeficiencyPhotoController
 */
@RestController
@RequestMapping("/app/inspection/deficiency/photo")
public class AppInspectionDeficiencyPhotoController {
    private static final Logger log = LoggerFactory.getLogger(AppInspectionDeficiencyPhotoController.class);
    @Autowired
    InspectionDeficiencyPhotoService deficiencyPhotoService;
    /**
     * Description: 保存缺陷照片列表
     * @param photoDtoList
     * @return
     */
    @PostMapping("/save")
    public ResponseEntity save(@RequestBody List<InspectionDeficiencyPhotoDto> photoDtoList){
        // One boolean covers the whole list, so a partial failure inside the service shows up only
        // as a bare error.
        boolean result =deficiencyPhotoService.save(photoDtoList);
        return result? ResponseEntity.ok():ResponseEntity.error();
    }
    /**
     * Description: 查询缺陷照片列表
     * @param deficiencyId
     * @return
     */
    @GetMapping("/queryPhoto")
    public ResponseEntity queryPhoto(@RequestParam String deficiencyId){
        // The service chooses the map keys, and the map is wrapped as data even when it is empty.
        Map<String, List<InspectionDeficiencyPhotoVo>> voListMap =deficiencyPhotoService.queryPhoto(deficiencyId);
        return ResponseEntity.ok().setData(voListMap);
    }

}
