/*
 * Offers paged lookup and bulk deletion of certificate configuration items. Both handlers pass
 * their input straight to the configuration service, and the delete handler turns a false service
 * result into an error response.
 */
package com.norredex.seacon.backend.hsqe.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.hsqe.model.query.CertificateConfigQuery;
import com.norredex.seacon.backend.hsqe.model.vo.CertificateConfigVo;
import com.norredex.seacon.backend.hsqe.service.CertificateConfigService;

import java.util.Arrays;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 证书配置项 控制器
 *
 */
@RestController
@RequestMapping("/certificateConfig")
public class CertificateConfigController {
    @Autowired
    private CertificateConfigService certificateConfigService;

    /**
     * 分页获取证书配置项
     *
     * @param query 多条件查询
     * @return 分页数据
     */
    @PostMapping("/listPage")
    public PageResult listPage(@RequestBody CertificateConfigQuery query) {
        // The JSON body is required, and its fields are passed whole to the service as the page
        // query.
        IPage<CertificateConfigVo> respage = certificateConfigService.queryAllByPage(query);
        return PageResult.success(respage);
    }

    /**
     * 删除证书配置项
     *
     * @param ids  证书配置项ID
     * @return 操作结果
     */
    @PostMapping("/delete")
    public ResponseEntity delete(@RequestBody Long[] ids) {
        // The body is a JSON array of ids such as [1, 2], turned into a list so that every listed
        // id is removed in one service call.
        boolean result = certificateConfigService.removeByIds(Arrays.asList(ids));
        return result ? ResponseEntity.ok() : ResponseEntity.error();
    }
}
