/*
 * Applies certificate data pushed from shore to the ship's local tables. handlerMsgData checks a
 * fixed set of top-level JSON keys and runs each section that is present, in order. Configs,
 * certificates, attachments, history records and history attachments are upserted by id. The two
 * remove keys drop a certificate's attachments or mark a certificate N/A, which keeps its row.
 * Certificate upserts also notify the ship's captain through ApprovalHistoryService, after looking
 * the captain up by ship id in UserVesselRolesService.
 */
package com.norredex.seacon.backend.hsqe.handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norredex.seacon.backend.hsqe.constants.CertificateEnum;
import com.norredex.seacon.backend.hsqe.mapstruct.CertificateHistoryConverter;
import com.norredex.seacon.backend.hsqe.model.dto.CertificateAttachmentDto;
import com.norredex.seacon.backend.hsqe.model.entity.CertificateAttachmentEntity;
import com.norredex.seacon.backend.hsqe.model.entity.CertificateConfigEntity;
import com.norredex.seacon.backend.hsqe.model.entity.CertificateEntity;
import com.norredex.seacon.backend.hsqe.model.entity.CertificateHistoryAttachmentEntity;
import com.norredex.seacon.backend.hsqe.model.entity.CertificateHistoryEntity;
import com.norredex.seacon.backend.hsqe.service.ApprovalHistoryService;
import com.norredex.seacon.backend.hsqe.service.CertificateAttachmentService;
import com.norredex.seacon.backend.hsqe.service.CertificateConfigService;
import com.norredex.seacon.backend.hsqe.service.CertificateHistoryAttachmentService;
import com.norredex.seacon.backend.hsqe.service.CertificateHistoryService;
import com.norredex.seacon.backend.hsqe.service.CertificateService;
import com.norredex.seacon.backend.system.service.UserVesselRolesService;
import com.norredex.seacon.backend.system.trans.handler.AbstractMsgHandler;
import com.norredex.seacon.backend.utils.NumberUtils;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * @Description certificate-证书管理
 */
@Component
public class CertificateHandler extends AbstractMsgHandler {

    private static final Logger log = LoggerFactory.getLogger(CertificateHandler.class);

    @Autowired
    private CertificateConfigService certificateConfigService;
    @Autowired
    private CertificateService certificateService;
    @Autowired
    private CertificateAttachmentService certificateAttachmentService;
    @Autowired
    private CertificateHistoryService certificateHistoryService;
    @Autowired
    private CertificateHistoryAttachmentService certificateHistoryAttachmentService;
    @Autowired
    private CertificateHistoryConverter actionConverter;
    @Autowired
    private ApprovalHistoryService approvalHistoryService;
    @Autowired
    private UserVesselRolesService userVesselRolesService;

    /**
     * Ship identifier from configuration, turned into a Long and used as the ship id for the
     * captain notification after a certificate-list upsert.
     */
    @Value("${ship.code}")
    private String shipCode;

    /**
     * Fixed message code for this handler; CertificateOaHandler uses oa_certificate, so the two
     * handlers take different message types.
     */
    @Override
    public String getCode() {
        return "certificate";
    }

    /**
     * Any mix of keys may arrive in one message, and the sections run in the order written, so a
     * config in the message is stored before a certificate in the same message. Returns null
     * whether or not processing succeeded.
     */
    @Override
    public String handlerMsgData(String jsonStr) {
        try {
            log.info("【hsqe】【certificate】船端接收到岸端证书数据： {}", jsonStr);
            JSONObject object = JSON.parseObject(jsonStr);
            // 证书配置
            if (object.get("certificateConfig") != null) {
                CertificateConfigEntity certificateConfig = object.getObject("certificateConfig", CertificateConfigEntity.class);
                // Upsert keyed on the shore-side id: a row missing on the ship is inserted, and an
                // existing one is updated from the message.
                CertificateConfigEntity configEntity = certificateConfigService.getById(certificateConfig.getId());
                if (configEntity == null) {
                    certificateConfigService.save(certificateConfig);
                } else {
                    certificateConfigService.updateById(certificateConfig);
                }
            }
            // 证书 单个证书
            if (object.get("certificateEntity") != null) {
                CertificateEntity certificateEntity = object.getObject("certificateEntity", CertificateEntity.class);
                //保存或更新
                CertificateEntity certificate = certificateService.getById(certificateEntity.getId());
                // Same upsert as for configs, and then the captain is notified, so each delivery
                // of this key produces another pending-review message, even when the same
                // certificate is sent again.
                if (certificate == null) {
                    certificateService.save(certificateEntity);
                } else {
                    certificateService.updateById(certificateEntity);
                }
                // 证书新增或更新后，发送消息至船长,附加证书ID
                // 查询船长
                Long shipId = certificateEntity.getShipId();
                // The certificate's ship id must not be null: toString would throw after the
                // upsert, and the catch below would then skip every later section.
                Long captainId = userVesselRolesService.getUserIdByShipIdAndRoleCode(shipId.toString(), "captain");
                // 发送消息至船长
                approvalHistoryService.sendApproveMessage(shipId, "certificate", "certificate_pending_review",
                        (certificateEntity.getId() == null ? "" : certificateEntity.getId().toString()),
                        null, "Pending Review", captainId);
            }
            // 证书 多个证书
            if (object.get("certificateEntityList") != null) {
                JSONArray certificateEntityList = object.getJSONArray("certificateEntityList");
                List<CertificateEntity> list = certificateEntityList.toJavaList(CertificateEntity.class);
                // saveOrUpdateBatch picks insert or update per row by id; one notification covers
                // the whole list instead of one per certificate.
                certificateService.saveOrUpdateBatch(list);
                // Runs even for an empty list, since only the key's presence is checked. The ship
                // id from configuration is used here, not each certificate's own ship id.
                sendMessage(NumberUtils.toLong(shipCode));
            }
            // 证书配置 多个证书配置
            if (object.get("certificateConfigEntityList") != null) {
                JSONArray certificateConfigEntityList = object.getJSONArray("certificateConfigEntityList");
                List<CertificateConfigEntity> list = certificateConfigEntityList.toJavaList(CertificateConfigEntity.class);
                certificateConfigService.saveOrUpdateBatch(list);
            }
            // 证书附件
            if (object.get("certificateAttachmentEntityList") != null) {
                JSONArray certificateAttachmentEntityList = object.getJSONArray("certificateAttachmentEntityList");
                List<CertificateAttachmentEntity> list = certificateAttachmentEntityList.toJavaList(CertificateAttachmentEntity.class);
                certificateAttachmentService.saveOrUpdateBatch(list);
            }
            // 删除证书 证书附件
            if (object.get("certificateAttachmentEntitiesRemove") != null) {
                // The value under this key is a certificate id, not attachment ids. For example, a
                // value of 42 removes every attachment whose certificateId is 42.
                Long certificateId = object.getObject("certificateAttachmentEntitiesRemove", Long.class);
                if (certificateId != null) {
                    List<CertificateAttachmentEntity> certificateAttachmentEntities = certificateAttachmentService.queryAll(new CertificateAttachmentDto().setCertificateId(certificateId));
                    // An empty result skips the delete call, so removeBatchByIds never receives an
                    // empty list.
                    if (!certificateAttachmentEntities.isEmpty()) {
                        certificateAttachmentService.removeBatchByIds(certificateAttachmentEntities);
                    }
                }
            }
            // 删除证书-证书 状态改为N/A
            if (object.get("certificateEntityRemove") != null) {
                // Only the id of the incoming object is used; an id unknown on the ship is
                // ignored.
                CertificateEntity certificateEntity = object.getObject("certificateEntityRemove", CertificateEntity.class);
                if (certificateEntity != null) {
                    CertificateEntity certificate = certificateService.getById(certificateEntity.getId());
                    if (certificate != null) {
                        // Status is set on the locally loaded row, so its other fields are written
                        // back as they are on the ship, not as sent.
                        certificate.setStatus(CertificateEnum.CERTIFICATE_STATUS_NA.getState());
                        certificateService.updateById(certificate);
                    }
                }
            }
            // 证书历史 多证书历史
            if (object.get("certificateHistoryEntityList") != null) {
                JSONArray certificateHistoryEntityList = object.getJSONArray("certificateHistoryEntityList");
                List<CertificateHistoryEntity> list = certificateHistoryEntityList.toJavaList(CertificateHistoryEntity.class);
                certificateHistoryService.saveOrUpdateBatch(list);
            }
            // 证书历史附件 多证书历史附件
            if (object.get("certificateHistoryAttachmentEntityList") != null) {
                JSONArray certificateHistoryAttachmentEntityList = object.getJSONArray("certificateHistoryAttachmentEntityList");
                List<CertificateHistoryAttachmentEntity> list = certificateHistoryAttachmentEntityList.toJavaList(CertificateHistoryAttachmentEntity.class);
                certificateHistoryAttachmentService.saveOrUpdateBatch(list);
            }
        } catch (Exception e) {
            // Catches any Exception from parsing, mapping or persistence and only logs it, so the
            // caller cannot tell failure from success by the return value.
            log.error("【hsqe】【certificate】船端 证书模块 接收数据处理异常： {}", e);
        }
        return null;
    }

    /**
     * Captain notification for a batch: there is no single certificate id, so the ship id as text
     * is the message reference.
     */
    private void sendMessage(Long shipId) {
        // 新增或更新后，发送消息至船长
        // 查询船长
        Long approveId = userVesselRolesService.getUserIdByShipIdAndRoleCode(shipId.toString(), "captain");
        // 发送消息至船长
        approvalHistoryService.sendApproveMessage(shipId, "certificate", "certificate_pending_review",
                String.valueOf(shipId), null, "Pending Review", approveId);

    }

}
