/*
 * Records and reads document operation history under /documentOperateHistory, with each endpoint a
 * POST backed by DocumentOperateHistoryService. On insert, the server stamps the caller's IP and
 * user ID before DocumentOperateHistoryConverter turns the DTO into an entity. Updates convert and
 * save the DTO as sent, without that stamping. Lists, pages and single lookups return the service
 * results directly.
 */
package com.norredex.seacon.backend.hsqe.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.hsqe.mapstruct.DocumentOperateHistoryConverter;
import com.norredex.seacon.backend.hsqe.model.dto.DocumentOperateHistoryDto;
import com.norredex.seacon.backend.hsqe.model.entity.DocumentOperateHistoryEntity;
import com.norredex.seacon.backend.hsqe.service.DocumentOperateHistoryService;
import com.norredex.seacon.backend.utils.IpUtils;

import java.util.Arrays;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/documentOperateHistory")
public class DocumentOperateHistoryController {

    @Autowired
    private DocumentOperateHistoryService documentOperateHistoryService;

    @Autowired
    private DocumentOperateHistoryConverter actionConverter;

    @PostMapping("/list")
    public ResponseEntity list(@RequestBody(required = false)DocumentOperateHistoryDto queryMap) {
        // The body is optional, so queryAll can receive null.
        return ResponseEntity.ok().setData(documentOperateHistoryService.queryAll(queryMap));
    }

    @PostMapping("/listPage")
    public PageResult listPage(@RequestBody DocumentOperateHistoryDto queryMap) {
        // Page number and page size are read from the same DTO that is passed as the filter.
        IPage<DocumentOperateHistoryEntity> respage = documentOperateHistoryService.queryAllByPage(
                queryMap.getPageNum(), queryMap.getPageSize(), queryMap);
        return PageResult.success(respage);
    }

    @PostMapping("/info")
    public ResponseEntity info(@RequestBody DocumentOperateHistoryDto queryMap) {
        return ResponseEntity.ok().setData(documentOperateHistoryService.queryOne(queryMap));
    }

    @PostMapping("/insert")
    public ResponseEntity save(@RequestBody DocumentOperateHistoryDto documentOperateHistory) {
        // These values overwrite anything the client sent, so the IP and creator come from the
        // current request and the logged-in user. They must be set before toEntity so the entity
        // carries them.
        documentOperateHistory.setIp(IpUtils.getIpAddr());
        // The user ID arrives as a string. A non-numeric value makes parseLong throw
        // NumberFormatException, and nothing is saved.
        documentOperateHistory.setCreateBy(Long.parseLong(SecurityUtil.getUserId()));
        DocumentOperateHistoryEntity entity = actionConverter.toEntity(documentOperateHistory);
        boolean result = documentOperateHistoryService.save(entity);
        return result ? ResponseEntity.ok() : ResponseEntity.error();
    }

    @PostMapping("/update")
    public ResponseEntity update(@RequestBody DocumentOperateHistoryDto documentOperateHistory) {
        DocumentOperateHistoryEntity entity = actionConverter.toEntity(documentOperateHistory);
        boolean result = documentOperateHistoryService.updateById(entity);
        return result ? ResponseEntity.ok() : ResponseEntity.error();
    }

    @PostMapping("/delete")
    public ResponseEntity delete(@RequestBody Long[] ids) {
        boolean result = documentOperateHistoryService.removeByIds(Arrays.asList(ids));
        return result ? ResponseEntity.ok() : ResponseEntity.error();
    }
}
