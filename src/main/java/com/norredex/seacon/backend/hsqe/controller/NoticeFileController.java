/*
 * Registers a REST controller under /noticeFile that injects the notice-file service but maps no
 * handlers, so no request under this path is served here.
 */
package com.norredex.seacon.backend.hsqe.controller;

import com.norredex.seacon.backend.hsqe.service.NoticeFileService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 通知单附件表 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/noticeFile")
public class NoticeFileController {

    @Autowired
    private NoticeFileService noticeFileService;

}
