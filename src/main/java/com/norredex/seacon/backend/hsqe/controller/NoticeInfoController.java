/*
 * Serves notice data read-only under /noticeInfo through GET, binding query-string parameters into
 * query objects rather than reading a JSON body. One handler returns a single notice's details
 * wrapped in a success response. The other passes the page number, page size and filters to the
 * service and wraps the returned page in a PageResult.
 */
package com.norredex.seacon.backend.hsqe.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.base.BaseQueryParams;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.hsqe.model.query.NoticeInfoQuery;
import com.norredex.seacon.backend.hsqe.model.vo.NoticeInfoVo;
import com.norredex.seacon.backend.hsqe.service.NoticeInfoService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 法规通知单主要信息表 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/noticeInfo")
public class NoticeInfoController {

    @Autowired
    private NoticeInfoService noticeInfoService;

    /**
     * 通知通报详情
     * @param noticeInfoQuery
     * @return
     */
    @GetMapping("/getOne")
    public ResponseEntity getData(NoticeInfoQuery noticeInfoQuery){
        // Spring fills NoticeInfoQuery from request parameters by name, so the filter fields come
        // straight from the query string.
        return ResponseEntity.ok().setData(noticeInfoService.getInfo(noticeInfoQuery));
    }


    /**
     * 法律法规通知接收者查看列表
     * @param queryParams
     * @param noticeInfoQuery
     * @return
     */
    @GetMapping("/receivedList")
    public PageResult getreceivedList(BaseQueryParams queryParams,
                                      NoticeInfoQuery noticeInfoQuery){
        // Page number and size come from BaseQueryParams, which binds from the same query string
        // as the filter object, so a single request supplies both; the MyBatis-Plus IPage is
        // converted by PageResult.success.
        IPage<NoticeInfoVo> list = noticeInfoService.receivedList(queryParams.getPageNum(), queryParams.getPageSize(), noticeInfoQuery);
        return PageResult.success(list);
    }




}
