/*
 * Exposes one POST endpoint, /advanced/pdf/enhance, that passes the JSON request body unchanged to
 * AdvancedPdfService.enhanceExistingPdf. It then wraps the returned view object as the data of a
 * success response.
 */
package com.norredex.seacon.backend.system.office.controller;

import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.system.office.model.AdvancedPdfDto;
import com.norredex.seacon.backend.system.office.model.AdvancedPdfVo;
import com.norredex.seacon.backend.system.office.service.AdvancedPdfService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Advanced PDF Controller - 高级PDF功能控制器
 */
@RestController
@RequestMapping("/advanced/pdf")
public class AdvancedPdfController {

    private static final Logger log = LoggerFactory.getLogger(AdvancedPdfController.class);

    @Autowired
    private AdvancedPdfService advancedPdfService;

    /**
     * 现有PDF增强
     * @return 处理结果
     */
    @PostMapping("/enhance")
    public ResponseEntity enhancePdf(@RequestBody AdvancedPdfDto dto) throws Exception {
        // Any exception thrown by the service leaves the handler unchanged, because the method
        // declares throws Exception, so no error response is built here.
        AdvancedPdfVo vo = advancedPdfService.enhanceExistingPdf(dto);
        return ResponseEntity.ok().setData(vo);
    }

}
