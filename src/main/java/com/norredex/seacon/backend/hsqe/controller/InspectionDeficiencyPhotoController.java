package com.norredex.seacon.backend.hsqe.controller;

import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.hsqe.model.dto.InspectionDeficiencyPhotoDto;
import com.norredex.seacon.backend.hsqe.model.vo.InspectionDeficiencyPhotoVo;
import com.norredex.seacon.backend.hsqe.service.InspectionDeficiencyPhotoService;

import java.util.List;
import java.util.Map;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 问题点照片
 */
@Slf4j
@RestController
@RequestMapping("/inspection/deficiency/photo")
public class InspectionDeficiencyPhotoController{

    /**
     * Field-injected; the controller only converts the service's boolean or map into a response.
     */
    @Autowired
    InspectionDeficiencyPhotoService deficiencyPhotoService;

    /**
     * Save the inspection deficiency photos.
     *
     * @param photoDtoList The DTOs containing the deficiency photos.
     * @return A response entity indicating the success or failure of the operation.
     */
    @PostMapping("/save")
    public ResponseEntity save(@RequestBody List<InspectionDeficiencyPhotoDto> photoDtoList) {
        // All photos in the body are passed to a single save call, and a false result gives an
        // error response with no detail.
        boolean result = deficiencyPhotoService.save(photoDtoList);
        return result ? ResponseEntity.ok() : ResponseEntity.error();
    }

    /**
     * Query photos related to a deficiency based on the provided deficiency ID.
     *
     * @param deficiencyId The ID of the deficiency for which photos are to be queried.
     * @return A response entity containing a map of lists with photos.
     */
    @GetMapping("/queryPhoto")
    public ResponseEntity queryPhoto(@RequestParam String deficiencyId) {
        // Photos come back grouped into lists under string keys chosen by the service, looked up
        // by the owning deficiency's id.
        Map<String,List<InspectionDeficiencyPhotoVo>> voListMap = deficiencyPhotoService.queryPhoto(deficiencyId);
        return ResponseEntity.ok().setData(voListMap);
    }

}
