/*
 * Stores OA certificate data pushed from shore. The certificate list and the
 * certificate-attachment list are each batch-upserted by id when their key is present. Unlike
 * CertificateHandler, it sends no captain notification and handles no configs, removals or
 * history.
 */
package com.norredex.seacon.backend.hsqe.handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norredex.seacon.backend.hsqe.model.entity.CertificateAttachmentEntity;
import com.norredex.seacon.backend.hsqe.model.entity.CertificateEntity;
import com.norredex.seacon.backend.hsqe.service.CertificateAttachmentService;
import com.norredex.seacon.backend.hsqe.service.CertificateService;
import com.norredex.seacon.backend.system.trans.handler.AbstractMsgHandler;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * @description oa 证书保存
 */
@Component
public class CertificateOaHandler extends AbstractMsgHandler {

    private static final Logger log = LoggerFactory.getLogger(CertificateOaHandler.class);

    @Autowired
    private CertificateService certificateService;
    @Autowired
    private CertificateAttachmentService certificateAttachmentService;

    /**
     * This code differs from CertificateHandler's certificate code, so OA certificate messages
     * take this shorter path.
     */
    @Override
    public String getCode() {
        return "oa_certificate";
    }

    @Override
    public String handlerMsgData(String jsonStr) {
        try {
            log.info("【hsqe】【certificate】船端接收到岸端oa证书数据： {}", jsonStr);
            JSONObject object = JSON.parseObject(jsonStr);
            // 证书 多个证书
            if (object.get("certificateEntityList") != null) {
                JSONArray certificateEntityList = object.getJSONArray("certificateEntityList");
                List<CertificateEntity> certificateList = certificateEntityList.toJavaList(CertificateEntity.class);
                // saveOrUpdateBatch chooses insert or update per row by id. An empty array still
                // reaches this call, because only the key's presence is tested.
                certificateService.saveOrUpdateBatch(certificateList);
            }
            // 证书附件 多个证书附件
            if (object.get("certificateAttachmentEntityList") != null) {
                JSONArray certificateAttachmentEntityList = object.getJSONArray("certificateAttachmentEntityList");
                List<CertificateAttachmentEntity> attachmentEntityList = certificateAttachmentEntityList.toJavaList(CertificateAttachmentEntity.class);
                certificateAttachmentService.saveOrUpdateBatch(attachmentEntityList);
            }
        } catch (Exception e) {
            // Errors are logged and swallowed: a failure in the certificate list skips the
            // attachment list, and null is returned either way.
            log.error("【hsqe】【certificate】船端 证书模块 接收数据处理异常： {}", e);
        }
        return null;
    }
}
