/*
 * Serves notices to the app through NoticeInfoService: a single notice by query, a paged list of
 * received notices, and marking a notice as read.
 */
package com.norredex.seacon.backend.hsqe.app.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.base.BaseQueryParams;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.hsqe.model.query.NoticeInfoQuery;
import com.norredex.seacon.backend.hsqe.model.vo.NoticeInfoVo;
import com.norredex.seacon.backend.hsqe.service.NoticeInfoService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/app/noticeInfo")
public class AppNoticeInfoController {

    @Autowired
    private NoticeInfoService noticeInfoService;

    @GetMapping("/getOne")
    public ResponseEntity getData(NoticeInfoQuery noticeInfoQuery) {
        return ResponseEntity.ok().setData(noticeInfoService.getInfo(noticeInfoQuery));
    }

    @GetMapping("/receivedList")
    public PageResult getreceivedList(BaseQueryParams queryParams, NoticeInfoQuery noticeInfoQuery) {
        IPage<NoticeInfoVo> list = noticeInfoService.receivedList(queryParams.getPageNum(),
            queryParams.getPageSize(), noticeInfoQuery);
        return PageResult.success(list);
    }

    /**
     * APP标注为已读按钮接口
     *
     * @param id
     * @return
     */
    @PostMapping("/read/{id}")
    public ResponseEntity readNoticeInfo(@PathVariable Long id) {
        // The service builds the ResponseEntity itself, so the status and message come from
        // appReadOperation.
        return noticeInfoService.appReadOperation(id);
    }
}
