/*
 * Provides create, read, update and delete for notice report records under /noticeReport, with
 * read and delete addressed by a numeric id in the path. Each handler calls one service method and
 * maps its result to a success or error response. Save and update judge success by an affected-row
 * count, and delete judges it by a returned message string.
 */
package com.norredex.seacon.backend.hsqe.controller;

import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.hsqe.model.dto.NoticeReportDto;
import com.norredex.seacon.backend.hsqe.service.NoticeReportService;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 法规通知单回告表 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/noticeReport")
public class NoticeReportController {

    @Autowired
    private NoticeReportService noticeReportService;


    /**
     * 查询指定流水号的数据
     *
     * @param id 流水号
     * @return 实例对象
     */
    @GetMapping("/{id}")
    public ResponseEntity getData(@PathVariable Long id){
        // The path segment is converted to Long before this runs, so a non-numeric id fails at
        // binding and never reaches the service.
        return ResponseEntity.ok().setData(noticeReportService.getById(id));
    }

    /**
     * 新增数据
     *
     * @param dto 实体
     * @return 新增结果
     */
    @PostMapping
    public ResponseEntity save(@RequestBody NoticeReportDto dto) {
        int ret = noticeReportService.save(dto);
        // Any positive count means success; zero or a negative count yields an error response with
        // no message.
        return ret>0 ? ResponseEntity.ok():ResponseEntity.error();
    }

    /**
     * 编辑数据
     *
     * @param dto 实体
     * @return 编辑结果
     */
    @PutMapping
    public ResponseEntity update(@RequestBody NoticeReportDto dto) {
        int ret = noticeReportService.update(dto);
        return ret>0 ? ResponseEntity.ok():ResponseEntity.error();
    }

    /**
     * 删除数据
     *
     * @param id 主键
     * @return 删除是否成功
     */
    @DeleteMapping("/{id}")
    public ResponseEntity delete(@PathVariable Long id) {

        String ret = noticeReportService.deleteById(id);
        // deleteById reports its outcome as text: null or "" means the record was removed and
        // gives ok, while any other string is the reason and is returned as the error message.
        if(StringUtils.isEmpty(ret))
            return ResponseEntity.ok();
        else
            return ResponseEntity.error(ret);
    }


}
