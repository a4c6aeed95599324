/*
 * A single POST endpoint under /crewDocumentManage that returns document records for the relation
 * code given in the query body, delegating the lookup to the document service.
 */
package com.norredex.seacon.backend.crew.controller;

import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.crew.model.query.CrewDocumentManageQuery;
import com.norredex.seacon.backend.crew.service.CrewDocumentManageService;

import lombok.RequiredArgsConstructor;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 文档管理表 前端控制器
 */
@RestController
@RequestMapping("/crewDocumentManage")
@RequiredArgsConstructor
public class CrewDocumentManageController {

    private final CrewDocumentManageService crewDocumentManageService;

    @PostMapping("/getListByRelationCode")
    public ResponseEntity getListByRelationCode(@RequestBody CrewDocumentManageQuery query) throws Exception {
        // Declares `throws Exception` with no catch, so service failures leave this method instead
        // of being turned into a response here.
        return ResponseEntity.ok().setData(crewDocumentManageService.getListByRelationCode(query));
    }
}
