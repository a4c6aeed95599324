/*
 * Exposes certificate attachment records over HTTP for upload, listing, paged and single lookup,
 * save, update and deletion. Every handler delegates straight to the attachment service. Save and
 * update first turn the DTO into an entity with the converter, while upload hands the DTO itself
 * to the service's own insert. Write handlers answer with an error response whenever the service
 * returns false.
 */
package com.norredex.seacon.backend.hsqe.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.hsqe.mapstruct.CertificateAttachmentConverter;
import com.norredex.seacon.backend.hsqe.model.dto.CertificateAttachmentDto;
import com.norredex.seacon.backend.hsqe.model.entity.CertificateAttachmentEntity;
import com.norredex.seacon.backend.hsqe.model.query.CertificateAttachmentQuery;
import com.norredex.seacon.backend.hsqe.model.vo.CertificateAttachmentVo;
import com.norredex.seacon.backend.hsqe.service.CertificateAttachmentService;

import java.util.Arrays;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 证书附件表 控制器
 *
 */
@RestController
@RequestMapping("/certificateAttachment")
public class CertificateAttachmentController {
    @Autowired
    private CertificateAttachmentService certificateAttachmentService;

    /**
     * Used only by the save and update handlers; upload and the read handlers pass DTOs to the
     * service unconverted.
     */
    @Autowired
    private CertificateAttachmentConverter actionConverter;

    /**
     * 上传证书附件
     * @param certificateAttachment 证书附件信息
     * @return 上传结果
     */
    @PostMapping("/upload")
    public ResponseEntity uploadFile(@RequestBody(required = false) CertificateAttachmentDto certificateAttachment) throws Exception {
        // The body is optional, so the service may receive null here; on success the response
        // echoes the same DTO object that was handed to the service.
        boolean result = certificateAttachmentService.insert(certificateAttachment);
        return result ? ResponseEntity.ok().setData(certificateAttachment) : ResponseEntity.error();
    }


    /**
     * 获取证书附件列表
     * @param certificateAttachmentDto 证书附件信息
     * @return 获取结果
     */
    @PostMapping("/list")
    public ResponseEntity list(@RequestBody(required = false) CertificateAttachmentDto certificateAttachmentDto) {
        // The body is optional, so a request without one passes null to queryAll.
        return ResponseEntity.ok().setData(this.certificateAttachmentService.queryAll(certificateAttachmentDto));
    }

    /**
     * 分页获取证书附件
     *
     * @param queryMap 多条件查询
     * @return 分页数据
     */
    @PostMapping("/listPage")
    public PageResult listPage(@RequestBody CertificateAttachmentQuery queryMap) {
        // Unlike list, this body is required, so a request without one is rejected before the
        // service is called.
        IPage<CertificateAttachmentVo> respage = certificateAttachmentService.queryAllByPage(queryMap);
        return PageResult.success(respage);
    }

    /**
     * 获取证书附件详情
     * @param certificateAttachmentDto 证书附件信息
     * @return 获取结果
     */
    @PostMapping("/info")
    public ResponseEntity info(@RequestBody CertificateAttachmentDto certificateAttachmentDto) {
        return ResponseEntity.ok().setData(this.certificateAttachmentService.queryOne(certificateAttachmentDto));
    }

    /**
     * 保存证书附件信息
     *
     * @param certificateAttachment  证书附件信息
     * @return 操作结果
     */
    @PostMapping("/insert")
    public ResponseEntity save(@RequestBody CertificateAttachmentDto certificateAttachment) {
        // This insert path goes through the converter and the generic save, whereas upload calls
        // the service's insert with the DTO directly.
        CertificateAttachmentEntity entity = actionConverter.toEntity(certificateAttachment);
        boolean result = certificateAttachmentService.save(entity);
        return result ? ResponseEntity.ok() : ResponseEntity.error();
    }

    /**
     * 更新证书附件信息
     *
     * @param certificateAttachment  证书附件信息
     * @return 操作结果
     */
    @PostMapping("/update")
    public ResponseEntity update(@RequestBody CertificateAttachmentDto certificateAttachment) {
        CertificateAttachmentEntity entity = actionConverter.toEntity(certificateAttachment);
        // updateById matches on the entity's id, so the DTO must carry one; when no row matches,
        // the update reports false and an error response is returned.
        boolean result = certificateAttachmentService.updateById(entity);
        return result ? ResponseEntity.ok() : ResponseEntity.error();
    }

    /**
     * 删除证书附件信息
     *
     * @param ids  证书附件ID
     * @return 操作结果
     */
    @PostMapping("/delete")
    public ResponseEntity delete(@RequestBody Long[] ids) {
        // The body must be a JSON array of numbers, for example [3, 7], and all listed ids are
        // removed in one service call.
        boolean result = certificateAttachmentService.removeByIds(Arrays.asList(ids));
        return result ? ResponseEntity.ok() : ResponseEntity.error();
    }

    /**
     * 根据id删除证书附件信息
     *
     * @param id  证书附件ID
     * @return 操作结果
     */
    @PostMapping("/deleteById")
    public ResponseEntity deleteById(Long id) {
        // id has no annotation, so Spring binds it from a request parameter named id rather than
        // from the body; if the parameter is absent the service receives null.
        boolean result = certificateAttachmentService.deleteById(id);
        return result ? ResponseEntity.ok() : ResponseEntity.error();
    }
}
