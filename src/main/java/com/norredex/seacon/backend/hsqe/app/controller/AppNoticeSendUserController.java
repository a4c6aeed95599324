/*
 * Handles a notice recipient record for the app through NoticeSendUserService: reading it by
 * query, updating it, and submitting it.
 */
package com.norredex.seacon.backend.hsqe.app.controller;

import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.hsqe.model.dto.NoticeSendUserDto;
import com.norredex.seacon.backend.hsqe.model.query.NoticeSendUserQuery;
import com.norredex.seacon.backend.hsqe.service.NoticeSendUserService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/app/noticeSendUser")
public class AppNoticeSendUserController {

    @Autowired
    private NoticeSendUserService noticeSendUserService;

    @GetMapping("/getOne")
    public ResponseEntity getData(NoticeSendUserQuery noticeSendUserQuery) {
        return ResponseEntity.ok().setData(noticeSendUserService.getSendUserVo(noticeSendUserQuery));
    }

    @PutMapping()
    public ResponseEntity update(@RequestBody NoticeSendUserDto dto) {
        // true maps to ok and false to an error response with no message.
        Boolean result = noticeSendUserService.update(dto);
        return result ? ResponseEntity.ok() : ResponseEntity.error();
    }

    @PostMapping("/submit")
    public ResponseEntity submit(@RequestBody NoticeSendUserDto noticeSendUserDto) {
        // Submit uses the same DTO type as update but calls a separate service method and
        // endpoint.
        Boolean result = noticeSendUserService.submit(noticeSendUserDto);
        return result ? ResponseEntity.ok() : ResponseEntity.error();
    }

}
