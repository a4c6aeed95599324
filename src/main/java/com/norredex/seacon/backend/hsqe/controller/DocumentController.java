/*
 * Serves document records through a duplicate check, paged search, single lookup, insert, update,
 * delete and a hand-off through sendDataToBase. Each handler passes the DTO or query to one method
 * of the document service. Every write, the delete and the hand-off return an error response when
 * the service reports false.
 */
package com.norredex.seacon.backend.hsqe.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.hsqe.mapstruct.DocumentConverter;
import com.norredex.seacon.backend.hsqe.model.dto.DocumentDto;
import com.norredex.seacon.backend.hsqe.model.query.DocumentQuery;
import com.norredex.seacon.backend.hsqe.model.vo.DocumentVo;
import com.norredex.seacon.backend.hsqe.service.DocumentService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 体系文件 控制器
 *
 */
@RestController
@RequestMapping("/document")
public class DocumentController {
    @Autowired
    private DocumentService documentService;

    @Autowired
    private DocumentConverter actionConverter;

    /**
     * 判断是否存在相同的体系文件
     *
     * @param queryMap 多条件查询
     * @return 是否存在
     */
    @PostMapping("/list")
    public ResponseEntity list(@RequestBody(required = false) DocumentDto queryMap) {
        // Despite the path, this returns a single boolean from existsSameDocument, not a list; the
        // body is optional and may reach the service as null.
        boolean exists = documentService.existsSameDocument(queryMap);
        return ResponseEntity.ok().setData(exists);
    }

    /**
     * 分页获取体系文件
     *
     * @param query 多条件查询
     * @return 分页数据
     */
    @PostMapping("/listPage")
    public PageResult listPage(@RequestBody DocumentQuery query) {
        // The body is required here and is passed whole to the service as the page query.
        IPage<DocumentVo> respage = documentService.queryAllByPage(query);
        return PageResult.success(respage);
    }

    /**
     * 获取体系文件信息
     *
     * @param document 体系文件信息
     * @return 体系文件信息
     */
    @PostMapping("/info")
    public ResponseEntity info(@RequestBody DocumentDto document) {
        // Whatever isDeleted the client sent is overwritten with 0 before the lookup, so this
        // endpoint always queries with isDeleted set to 0.
        document.setIsDeleted(0);
        return ResponseEntity.ok().setData(documentService.queryOne(document));
    }

    /**
     * 保存体系文件信息
     *
     * @param document 体系文件信息
     * @return 操作结果
     */
    @PostMapping("/insert")
    public ResponseEntity save(@RequestBody DocumentDto document) {
        boolean result = documentService.insert(document);
        return result ? ResponseEntity.ok() : ResponseEntity.error();
    }

    /**
     * 修改体系文件信息
     *
     * @param document 体系文件信息
     * @return 操作结果
     */
    @PostMapping("/update")
    public ResponseEntity update(@RequestBody DocumentDto document) {
        boolean result = documentService.update(document);
        return result ? ResponseEntity.ok() : ResponseEntity.error();
    }

    /**
     * 删除体系文件信息
     *
     * @param document 体系文件信息
     * @return 操作结果
     */
    @PostMapping("/delete")
    public ResponseEntity delete(@RequestBody DocumentDto document) {
        // Deletion takes the whole DTO rather than an id array, so the service decides from its
        // fields what to remove.
        boolean result = documentService.delete(document);
        return result ? ResponseEntity.ok() : ResponseEntity.error();
    }

    /**
     * 将数据录入资料库
     *
     * @param document 体系文件信息
     * @return 操作结果
     */
    @PostMapping("/sendDataToBase")
    public ResponseEntity sendDataToBase(@RequestBody DocumentDto document) {
        // A false result from sendDataToBase becomes an error response, like the other writes.
        boolean result = documentService.sendDataToBase(document);
        return result ? ResponseEntity.ok() : ResponseEntity.error();
    }
}
