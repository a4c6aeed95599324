/*
 * Provides create, read, update, delete and paging of area codes under /sysAreaCode, each endpoint
 * delegating to one service. Save and update treat a positive int result as success and anything
 * else as a message-less error. Delete uses a String that is null or empty on success and
 * otherwise carries the error text. Reads wrap the service result as data.
 */
package com.norredex.seacon.backend.pms.controller;

import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.pms.dto.SysAreaCodeDto;
import com.norredex.seacon.backend.pms.query.SysAreaCodeQuery;
import com.norredex.seacon.backend.pms.service.SysAreaCodeService;
import com.norredex.seacon.backend.pms.vo.SysAreaCodeVo;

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
 * 物品区域编码 前端控制器
 */
@RestController
@RequestMapping("/sysAreaCode")
public class SysAreaCodeController {

    @Autowired
    private SysAreaCodeService sysAreaCodeService;

    /**
     * 根据主键获取详细信息
     *
     * @return {@link ResponseEntity}
     */
    @GetMapping("/{id}")
    public ResponseEntity getData(@PathVariable Long id) {
        // The getById result is returned as data without a null check.
        return ResponseEntity.ok().setData(sysAreaCodeService.getById(id));
    }

    /**
     * 保存
     *
     * @param areaCode {@link SysAreaCodeDto}
     * @return {@link ResponseEntity}
     */
    @PostMapping
    public ResponseEntity save(@RequestBody SysAreaCodeDto areaCode) {
        // The int is compared with zero: 1 gives ok, while 0 or a negative value gives an error
        // without a message.
        int ret = sysAreaCodeService.save(areaCode);
        return (ret > 0) ? ResponseEntity.ok() : ResponseEntity.error();
    }

    /**
     * 更新
     *
     * @param areaCode {@link SysAreaCodeDto}
     * @return {@link ResponseEntity}
     */
    @PutMapping
    public ResponseEntity update(@RequestBody SysAreaCodeDto areaCode) {
        // Same positive-count rule as save.
        int ret = sysAreaCodeService.update(areaCode);
        return (ret > 0) ? ResponseEntity.ok() : ResponseEntity.error();
    }

    /**
     * 删除
     *
     * @param id 主键
     * @return {@link ResponseEntity}
     */
    @DeleteMapping("/{id}")
    public ResponseEntity delete(@PathVariable Long id) {
        String ret = sysAreaCodeService.deleteById(id);
        // StringUtils.isEmpty is true for null and "", so either means the delete succeeded; other
        // text becomes the error message.
        if (StringUtils.isEmpty(ret)) {
            return ResponseEntity.ok();
        }
        return ResponseEntity.error(ret);
    }

    /**
     * 按条件查询分页
     *
     * @param queryParams {@link SysAreaCodeQuery}
     * @return {@link PageResult}
     */
    @PostMapping("/queryPage")
    public PageResult<SysAreaCodeVo> queryPage(@RequestBody SysAreaCodeQuery queryParams) {
        // Unlike the GET page endpoints in the other controllers, this page query is a POST whose
        // criteria arrive as a JSON body.
        return PageResult.success(sysAreaCodeService.queryPage(queryParams));
    }
}
