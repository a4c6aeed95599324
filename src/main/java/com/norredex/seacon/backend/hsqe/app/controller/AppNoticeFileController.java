/*
 * Reserves the /app/noticeFile route and injects NoticeFileService, but declares no handler
 * methods, so no request under this path reaches this class.
 */
package com.norredex.seacon.backend.hsqe.app.controller;

import com.norredex.seacon.backend.hsqe.service.NoticeFileService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/app/noticeFile")
public class AppNoticeFileController {

    @Autowired
    private NoticeFileService noticeFileService;
}
