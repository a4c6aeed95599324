/*
 * Provides /sq002AuditRecordOfSqmsImplementationAshore endpoints, all POST, that pass untyped maps
 * or the entity itself to Sq002AuditRecordOfSqmsImplementationAshoreService. list and info forward
 * the whole body map to queryAll and queryOne. listPage unpacks its paging fields first, and
 * insert, update and delete report the service's boolean as ok or error. The service arrives
 * through the constructor that Lombok generates for the final field.
 */
package com.norredex.seacon.backend.hsqe.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.hsqe.model.entity.Sq002AuditRecordOfSqmsImplementationAshoreEntity;
import com.norredex.seacon.backend.system.service.Sq002AuditRecordOfSqmsImplementationAshoreService;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import lombok.RequiredArgsConstructor;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/sq002AuditRecordOfSqmsImplementationAshore")
@RequiredArgsConstructor
public class Sq002AuditRecordOfSqmsImplementationAshoreController {
    private final Sq002AuditRecordOfSqmsImplementationAshoreService sq002AuditRecordOfSqmsImplementationAshoreService;

    @PostMapping("/list")
    public ResponseEntity list(@RequestBody(required = false) Map<String, Object> queryMap){
        return ResponseEntity.ok().setData(sq002AuditRecordOfSqmsImplementationAshoreService.queryAll(queryMap));
    }

    @PostMapping("/listPage")
    public PageResult listPage(@RequestBody Map<String, Object> queryMap){
        // page and limit default to 1 and 10 when absent. They must arrive as JSON whole numbers
        // that fit in an int, because a quoted number or a larger value fails the cast. For
        // example, {"page":2,"limit":20} asks for page 2 with 20 rows.
        int page = (int) queryMap.getOrDefault("page", 1);
        int limit = (int) queryMap.getOrDefault("limit", 10);
        // Jackson turns a nested JSON object into a LinkedHashMap, so "query" must be an object. A
        // missing query passes null to queryAllByPage.
        LinkedHashMap query = (LinkedHashMap) queryMap.get("query");
        IPage<Sq002AuditRecordOfSqmsImplementationAshoreEntity> respage = sq002AuditRecordOfSqmsImplementationAshoreService.queryAllByPage(page, limit, query);
        return PageResult.success(respage);
    }

    @PostMapping("/info")
    public ResponseEntity info(@RequestBody Map<String, Object> queryMap){
        return ResponseEntity.ok().setData(sq002AuditRecordOfSqmsImplementationAshoreService.queryOne(queryMap));
    }

    @PostMapping("/insert")
    public ResponseEntity save(@RequestBody Sq002AuditRecordOfSqmsImplementationAshoreEntity sq002AuditRecordOfSqmsImplementationAshore){
        // The entity is bound straight from the JSON body and saved as is.
        boolean result = sq002AuditRecordOfSqmsImplementationAshoreService.save(sq002AuditRecordOfSqmsImplementationAshore);
        return result ? ResponseEntity.ok() : ResponseEntity.error();
    }

    @PostMapping("/update")
    public ResponseEntity update(@RequestBody Sq002AuditRecordOfSqmsImplementationAshoreEntity sq002AuditRecordOfSqmsImplementationAshore){
        // updateById matches the row by the entity's primary key.
        boolean result = sq002AuditRecordOfSqmsImplementationAshoreService.updateById(sq002AuditRecordOfSqmsImplementationAshore);
        return result ? ResponseEntity.ok() : ResponseEntity.error();
    }

    /**
     * Ids arrive as a bare JSON array of ids, for example [3, 7].
     */
    @PostMapping("/delete")
    public ResponseEntity delete(@RequestBody Long[] ids){
        boolean result = sq002AuditRecordOfSqmsImplementationAshoreService.removeByIds(Arrays.asList(ids));
        return result ? ResponseEntity.ok() : ResponseEntity.error();
    }

}
