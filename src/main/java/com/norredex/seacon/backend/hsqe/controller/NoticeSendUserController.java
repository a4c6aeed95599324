/*
 * Handles notice recipients under /noticeSendUser. It reads one recipient view, edits and submits
 * a recipient's report, and lists or counts notices received and published. GET handlers bind
 * query-string parameters into query objects, while update and submit take a JSON body. Write
 * handlers turn the service's Boolean into ok or a bare error. List handlers pass the page number
 * and size from BaseQueryParams with the filters and wrap the returned IPage in a PageResult.
 */
package com.norredex.seacon.backend.hsqe.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.base.BaseQueryParams;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.hsqe.model.dto.NoticeSendUserDto;
import com.norredex.seacon.backend.hsqe.model.query.NoticeSendUserListQuery;
import com.norredex.seacon.backend.hsqe.model.query.NoticeSendUserQuery;
import com.norredex.seacon.backend.hsqe.model.vo.NoticeSendUserListVo;
import com.norredex.seacon.backend.hsqe.service.NoticeSendUserService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 法规通知回告接收者表 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/noticeSendUser")
public class NoticeSendUserController {

    @Autowired
    private NoticeSendUserService noticeSendUserService;
    /**
     * 通知/通报接收部门列表
     * @param noticeSendUserQuery
     * @return
     */
    @GetMapping("/getOne")
    public ResponseEntity getData(NoticeSendUserQuery noticeSendUserQuery){
        // The query object is bound from request parameters, and the service's view object becomes
        // the response data unchanged.
        return ResponseEntity.ok().setData(noticeSendUserService.getSendUserVo(noticeSendUserQuery));
    }

    /**
     * 法规通知单回告修改
     * @param dto
     * @return
     */
    @PutMapping
    public ResponseEntity update(@RequestBody NoticeSendUserDto dto) {
        Boolean  result = noticeSendUserService.update(dto);
        // The result is a boxed Boolean that the ternary unboxes, so a null from the service
        // throws NullPointerException instead of producing an error response.
        return result ?  ResponseEntity.ok() :  ResponseEntity.error();
    }

    @PostMapping("/submit")
    public ResponseEntity submit(@RequestBody NoticeSendUserDto noticeSendUserDto){
        // Submit takes the same DTO type as update and maps its result the same way; what
        // submitting changes beyond an edit is decided by the service.
        Boolean result = noticeSendUserService.submit(noticeSendUserDto);
        return  result ?  ResponseEntity.ok() : ResponseEntity.error();
    }

    /**
     * 我接受的法律法规列表
     * @param queryParams
     * @param noticeSendUserListQuery
     * @return
     */
    @GetMapping("/getNoticeSendUserList")
    public PageResult getNoticeSendUserList(BaseQueryParams queryParams,
                                            NoticeSendUserListQuery noticeSendUserListQuery) {
        // Paging values and filters are bound from the same query string, and the resulting IPage
        // is wrapped by PageResult.success.
        IPage<NoticeSendUserListVo> list = noticeSendUserService.getNoticeSendUserList(queryParams.getPageNum(),queryParams.getPageSize(),noticeSendUserListQuery);

        return PageResult.success(list);
    }

    /**
     * 我接受的法律法规分类看板
     * @param noticeSendUserListQuery
     * @return
     */
    @GetMapping("/countNoticeCircularStatus")
    public ResponseEntity countNoticeCircularStatus(NoticeSendUserListQuery noticeSendUserListQuery) {
        // The counts come back as a list of string-to-string maps and go out unchanged as the
        // response data, with no paging, unlike the two list handlers.
        List<Map<String,String>> resultMapList = noticeSendUserService.countNoticeCircularStatus(noticeSendUserListQuery);
        return ResponseEntity.ok().setData(resultMapList);
    }

    /**
     * 我发布的法律法规列表
     * @param queryParams
     * @param noticeSendUserListQuery
     * @return
     */
    @GetMapping("/getNoticeMySendList")
    public PageResult getNoticeMySendList(BaseQueryParams queryParams, NoticeSendUserListQuery noticeSendUserListQuery){

        // Takes the same paging parameters and filter type as getNoticeSendUserList; only the
        // service method called differs.
        IPage<NoticeSendUserListVo> list = noticeSendUserService.getNoticeMySendList(queryParams.getPageNum(),queryParams.getPageSize(),noticeSendUserListQuery);
        return PageResult.success(list);
    }




}
