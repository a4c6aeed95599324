/*
 * Provides create, read, update and delete for documents under /doc via DocService. Boolean
 * results become ok or error with fixed Chinese messages. The two single-document reads answer
 * error with code 404 when the service returns null. Listing comes in a paged form and a full form
 * on separate paths.
 */
package com.norredex.seacon.backend.system.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.base.BaseQueryParams;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.system.model.entity.DocEntity;
import com.norredex.seacon.backend.system.model.vo.DocVo;
import com.norredex.seacon.backend.system.service.DocService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/doc")
public class DocController {

    @Autowired
    private DocService docService;


    /**
     * The DocEntity is taken directly from the JSON body. "新增成功" or "新增失败" is returned as the
     * message, depending on the service's boolean.
     */
    @PostMapping
    public ResponseEntity addDoc(@RequestBody DocEntity doc) {
        boolean result = docService.addDoc(doc);
        if (result) {
            return ResponseEntity.ok("新增成功");
        } else {
            return ResponseEntity.error("新增失败");
        }
    }
    /**
     * Same pattern as add: the id comes from the path, and the boolean result picks "删除成功" or
     * "删除失败".
     */
    @DeleteMapping("/{id}")
    public ResponseEntity deleteDoc(@PathVariable Long id) {
        boolean result = docService.deleteDoc(id);
        if (result) {
            return ResponseEntity.ok("删除成功");
        } else {
            return ResponseEntity.error("删除失败");
        }
    }


    /**
     * The DocEntity in the body carries its own id, because none is given in the path.
     */
    @PutMapping
    public ResponseEntity updateDoc(@RequestBody DocEntity doc) {
        boolean result = docService.updateDoc(doc);
        if (result) {
            return ResponseEntity.ok("更新成功");
        } else {
            return ResponseEntity.error("更新失败");
        }
    }

    /**
     * Returns the raw DocEntity. A null from the service becomes error(404, "文档信息不存在") rather than
     * ok with empty data.
     */
    @GetMapping("/{id}")
    public ResponseEntity getDocById(@PathVariable Long id) {
        DocEntity doc = docService.getDocById(id);
        if (doc != null) {
            return ResponseEntity.ok("查询成功").setData(doc);
        } else {
            return ResponseEntity.error(404, "文档信息不存在");
        }
    }


    /**
     * Same null-to-404 handling as getDocById, but returns the DocVo view from getDocVoById.
     */
    @GetMapping("/detail/{id}")
    public ResponseEntity getDocVoById(@PathVariable Long id) {
        DocVo doc = docService.getDocVoById(id);
        if (doc != null) {
            return ResponseEntity.ok("查询成功").setData(doc);
        } else {
            return ResponseEntity.error(404, "文档信息不存在");
        }
    }

    /**
     * pageNum and pageSize are unboxed with intValue, so a null from either getter throws
     * NullPointerException before the service is reached. For example, ?pageNum=2&pageSize=10
     * calls listDoc(2, 10).
     */
    @GetMapping("/list/page")
    public PageResult listDoc(BaseQueryParams queryParams) {
        IPage<DocEntity> result = docService.listDoc(queryParams.getPageNum().intValue(), queryParams.getPageSize().intValue());
        return PageResult.success(result);
    }

    /**
     * This overload has no parameters and lives on /list, so it does not clash with the paged
     * /list/page route. It returns every document.
     */
    @GetMapping("/list")
    public ResponseEntity listDoc() {
        List<DocEntity> result = docService.listDoc();
        return ResponseEntity.ok().setData(result);
    }

}
