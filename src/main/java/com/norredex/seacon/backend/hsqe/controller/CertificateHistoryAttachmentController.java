/*
 * Exposes certificate history attachment records for full listing, paged and single lookup, save,
 * update and bulk delete. Reads pass the DTO or query straight to the history attachment service.
 * Writes map the DTO to an entity through the converter and then call the generic save or
 * updateById. Any false result from a write becomes an error response.
 */
package com.norredex.seacon.backend.hsqe.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.hsqe.mapstruct.CertificateHistoryAttachmentConverter;
import com.norredex.seacon.backend.hsqe.model.dto.CertificateHistoryAttachmentDto;
import com.norredex.seacon.backend.hsqe.model.entity.CertificateHistoryAttachmentEntity;
import com.norredex.seacon.backend.hsqe.model.query.CertificateHistoryAttachmentQuery;
import com.norredex.seacon.backend.hsqe.model.vo.CertificateHistoryAttachmentVo;
import com.norredex.seacon.backend.hsqe.service.CertificateHistoryAttachmentService;

import java.util.Arrays;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 证书历史附件配置项 控制器
 *
 */
@RestController
@RequestMapping("/certificateHistoryAttachment")
public class CertificateHistoryAttachmentController {
    @Autowired
    private CertificateHistoryAttachmentService certificateHistoryAttachmentService;

    /**
     * Used by the insert and update handlers only, to map the request DTO to the stored entity.
     */
    @Autowired
    private CertificateHistoryAttachmentConverter actionConverter;

    /**
     * 获取证书历史附件
     *
     * @return 列表数据
     */
    @PostMapping("/list")
    public ResponseEntity list(@RequestBody(required = false) CertificateHistoryAttachmentDto certificateActionDto) {
        // The body is optional, so a request without one passes null to queryAll.
        return ResponseEntity.ok().setData(this.certificateHistoryAttachmentService.queryAll(certificateActionDto));
    }

    /**
     * 分页获取证书历史附件
     *
     * @return 分页数据
     */
    @PostMapping("/listPage")
    public PageResult listPage(@RequestBody CertificateHistoryAttachmentQuery queryMap) {
        // The body is required here, unlike list, so an empty request is rejected before the
        // service runs.
        IPage<CertificateHistoryAttachmentVo> respage = certificateHistoryAttachmentService.queryAllByPage(queryMap);
        return PageResult.success(respage);
    }

    /**
     * 获取证书历史附件详情
     *
     * @return 证书历史附件
     */
    @PostMapping("/info")
    public ResponseEntity info(@RequestBody CertificateHistoryAttachmentDto certificateActionDto) {
        // The DTO's fields serve as the lookup criteria that queryOne uses to pick a single
        // record.
        return ResponseEntity.ok().setData(this.certificateHistoryAttachmentService.queryOne(certificateActionDto));
    }

    /**
     * 保存证书历史附件信息
     *
     * @param certificateAction  证书历史附件信息
     * @return 操作结果
     */
    @PostMapping("/insert")
    public ResponseEntity save(@RequestBody CertificateHistoryAttachmentDto certificateAction) {
        CertificateHistoryAttachmentEntity entity = actionConverter.toEntity(certificateAction);
        boolean result = certificateHistoryAttachmentService.save(entity);
        return result ? ResponseEntity.ok() : ResponseEntity.error();
    }


    /**
     * 更新证书历史附件信息
     *
     * @param certificateHistoryAttachmentDto  证书历史附件信息
     * @return 操作结果
     */
    @PostMapping("/update")
    public ResponseEntity update(@RequestBody CertificateHistoryAttachmentDto certificateHistoryAttachmentDto) {
        CertificateHistoryAttachmentEntity entity = actionConverter.toEntity(certificateHistoryAttachmentDto);
        // updateById matches on the entity's id, so the body must include it; an update that
        // matches no row returns false and therefore an error response.
        boolean result = certificateHistoryAttachmentService.updateById(entity);
        return result ? ResponseEntity.ok() : ResponseEntity.error();
    }

    /**
     * 删除证书历史附件信息
     *
     * @param ids 证书历史附件ID
     * @return 操作结果
     */
    @PostMapping("/delete")
    public ResponseEntity delete(@RequestBody Integer[] ids) {
        // Ids here bind as Integer, so the body is a JSON array such as [4, 8], and numbers
        // outside the Integer range fail to deserialize.
        boolean result = certificateHistoryAttachmentService.removeByIds(Arrays.asList(ids));
        return result ? ResponseEntity.ok() : ResponseEntity.error();
    }
}
