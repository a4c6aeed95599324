/*
 * Dashboard endpoints under /crewDashboard that report crew qualification expiry statistics, as a
 * plain list and as a page, and a certificate warning count. Each endpoint catches any exception
 * from its service, logs it and still answers with success, carrying an empty list, an empty page
 * or zero. A failure therefore looks the same to the client as having no data.
 */
package com.norredex.seacon.backend.crew.controller;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.annotation.DataPermission;
import com.norredex.seacon.backend.crew.model.query.CrewDashboardQuery;
import com.norredex.seacon.backend.crew.model.vo.CrewExpiryStatsVo;
import com.norredex.seacon.backend.crew.service.CrewSeafarerCertificateInfoService;
import com.norredex.seacon.backend.crew.service.CrewSeafarerServiceQualificationInfoService;
import com.norredex.seacon.backend.log.annotation.LogAop;

import java.util.Collections;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Slf4j
@RestController
@RequestMapping("/crewDashboard")
public class CrewDashboardController {
    @Autowired
    private CrewSeafarerServiceQualificationInfoService serviceQualificationInfoService;

    @Autowired
    private CrewSeafarerCertificateInfoService certificateInfoService;

    @PostMapping("/findCrewExpiryStats")
    @DataPermission(whereTemplate = "cssqi.vessel_id = #{id}", targetMethods = "findCrewExpiryStats")
    public ResponseEntity findCrewExpiryStats(@RequestBody CrewDashboardQuery query) {
        try {
            return ResponseEntity.ok().setData(serviceQualificationInfoService.findCrewExpiryStats(query));
        } catch (Exception e) {
            log.error("findCrewExpiryStats error:{}", e);
            // The fallback is an empty list, indistinguishable from a query that found nothing.
            return ResponseEntity.ok().setData(Collections.emptyList());
        }
    }

    @PostMapping("/findCrewExpiryStatsPage")
    @DataPermission(whereTemplate = "cssqi.vessel_id = #{id}")
    public PageResult<CrewExpiryStatsVo> findCrewExpiryStatsPage(@RequestBody CrewDashboardQuery query) {
        try {
            return PageResult.success(serviceQualificationInfoService.findCrewExpiryStatsPage(query));
        } catch (Exception e) {
            log.error("findCrewExpiryStatsPage error:{}", e);
            // A newly constructed `Page` stands in as the empty result when the paged query
            // throws.
            return PageResult.success(new Page<>());
        }
    }

    @LogAop("证书预警")
    @GetMapping("/certificateWarnCount")
    @DataPermission(whereTemplate = "cci.seafarer_id in (select id from crew_seafarer_info where vessel_id = #{id})")
    public ResponseEntity findCrewCertificateWarnCount() {
        try {
            return ResponseEntity.ok().setData(certificateInfoService.findCrewCertificateWarnCount());
        } catch (Exception e) {
            log.error("findCrewCertificateWarnCount error:{}", e);
            // Zero is returned on failure, the same value as having no warnings.
            return ResponseEntity.ok().setData(0);
        }
    }
}
