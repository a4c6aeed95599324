/*
 * Reports the running build as the configured version followed by the configured date in
 * parentheses, and each value falls back to a built-in default when its property is unset.
 */
package com.norredex.seacon.backend.system.controller;

import com.norredex.common.core.base.BaseController;
import com.norredex.common.core.constant.ResponseEntity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/internal")
public class InternalController extends BaseController {
    private static final Logger log = LoggerFactory.getLogger(InternalController.class);

    @Value("${smp.version:V1.0}")
    private String version;

    @Value("${smp.date:20251111}")
    private String date;

    @GetMapping("/version")
    public ResponseEntity getVersion(){
        // The format puts the two values side by side with no space, so version V1.0 yields V1.0
        // followed directly by the date in parentheses.
        String ret = String.format("%s(%s)",version,date);

        return ResponseEntity.ok().setData(ret);
    }
}
