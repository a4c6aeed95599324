/*
 * Applies document data pushed from shore to the ship's database, in a handler whose code is
 * "document". handlerMsgData parses one JSON message and checks five optional keys in a fixed
 * order: a document to upsert, a document id and a folder id to soft-delete, history entries to
 * upsert, and a history id to soft-delete. Any mix of these keys may arrive together. Each saved
 * document also sends, through sendMessage, a message to the user holding the MASTER rank code on
 * this ship.
 */
package com.norredex.seacon.backend.hsqe.handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.norredex.seacon.backend.constants.CrewRankEnum;
import com.norredex.seacon.backend.hsqe.mapstruct.DocumentHistoryConverter;
import com.norredex.seacon.backend.hsqe.model.dto.DocumentHistoryDto;
import com.norredex.seacon.backend.hsqe.model.entity.DocumentEntity;
import com.norredex.seacon.backend.hsqe.model.entity.DocumentFolderEntity;
import com.norredex.seacon.backend.hsqe.model.entity.DocumentHistoryEntity;
import com.norredex.seacon.backend.hsqe.service.ApprovalHistoryService;
import com.norredex.seacon.backend.hsqe.service.DocumentFolderService;
import com.norredex.seacon.backend.hsqe.service.DocumentHistoryService;
import com.norredex.seacon.backend.hsqe.service.DocumentService;
import com.norredex.seacon.backend.system.service.UserVesselRolesService;
import com.norredex.seacon.backend.system.trans.handler.AbstractMsgHandler;
import com.norredex.seacon.backend.utils.NumberUtils;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class DocumentHandler extends AbstractMsgHandler {


    private static final Logger log = LoggerFactory.getLogger(DocumentHandler.class);

    @Autowired
    private DocumentFolderService documentFolderService;

    /**
     * This ship's id from configuration; notifications go to it, not to any ship named in the
     * payload.
     */
    @Value("${ship.code}")
    private String shipCode;

    @Autowired
    private DocumentService documentService;

    @Autowired
    private DocumentHistoryService documentHistoryService;

    @Autowired
    private DocumentHistoryConverter actionConverter;

    @Autowired
    private UserVesselRolesService userVesselRolesService;

    @Autowired
    private ApprovalHistoryService approvalHistoryService;

    @Override
    public String getCode() {
        return "document";
    }

    @Override
    public String handlerMsgData(String jsonStr) {
        // One try block covers every step: an exception is logged and swallowed, later keys are
        // skipped, and writes already made are not undone here.
        try{
            log.info("船端接收到岸端 文档【document】数据： {}",jsonStr);
            JSONObject object = JSON.parseObject(jsonStr);
            if(object.get("documentEntity")!=null){
                DocumentEntity document = object.getObject("documentEntity", DocumentEntity.class);
                // Source and communicate status from the payload are always overwritten with 2.
                document.setSource(2);
                document.setCommunicateStatus(2);
                // A lookup by the incoming id picks save for a new row or updateById for an
                // existing one.
                DocumentEntity documentEntity = documentService.getById(document.getId());
                if(documentEntity==null){
                    documentService.save(document);
                }else{
                    documentService.updateById(document);
                }
                sendMessage(NumberUtils.toLong(shipCode));
            }
            // Deletes here and below are soft, setting isDeleted to 1; an id matching no row is
            // ignored.
            if(object.get("documentDeleteId")!=null){
                Long documentDeleteId = object.getObject("documentDeleteId", Long.class);
                DocumentEntity documentEntity = documentService.getById(documentDeleteId);
                if(documentEntity!=null){
                    documentEntity.setIsDeleted(1);
                    documentService.updateById(documentEntity);
                }
            }
            if(object.get("documentFolderDeleteId")!=null){
                Long documentFolderDeleteId = object.getObject("documentFolderDeleteId", Long.class);
                DocumentFolderEntity folderEntity = documentFolderService.getById(documentFolderDeleteId);
                if(folderEntity!=null){
                    folderEntity.setIsDeleted(1);
                    documentFolderService.updateById(folderEntity);
                }
            }
            if(object.get("documentHistoryEntityList")!=null){
                JSONArray documentHistoryEntitylist = object.getJSONArray("documentHistoryEntityList");
                List<DocumentHistoryEntity> receivedHistories = documentHistoryEntitylist.toJavaList(DocumentHistoryEntity.class);
                // Stored histories are fetched only for the first received entry's document id; an
                // empty list makes get(0) throw into the catch below.
                List<DocumentHistoryEntity> storedHistories = documentHistoryService.list(new LambdaQueryWrapper<>(DocumentHistoryEntity.class)
                                .in(DocumentHistoryEntity::getDocumentId, receivedHistories.get(0).getDocumentId()));
                // Each entry is matched by id against that stored set: received ids 5 and 9 with
                // stored id 5 give one updateById and one DTO insert.
                for (DocumentHistoryEntity documentHistory : receivedHistories) {
                    Boolean alreadyStored = false;
                    for (DocumentHistoryEntity documentHistoryEntity : storedHistories) {
                        if(documentHistoryEntity.getId().equals(documentHistory.getId())){
                            alreadyStored=true;
                        }
                    }
                    if(alreadyStored){
                        documentHistoryService.updateById(documentHistory);
                    }else{
                        DocumentHistoryDto dto = actionConverter.toDTO(documentHistory);
                        documentHistoryService.insert(dto);
                    }
                }
            }
            if(object.get("documentHistoryEntityDelete")!=null){
                Long documentHistoryEntityDeleteId = object.getObject("documentHistoryEntityDelete", Long.class);
                DocumentHistoryEntity documentHistory = documentHistoryService.getById(documentHistoryEntityDeleteId);
                if (documentHistory!=null){
                    documentHistory.setIsDeleted(1);
                    documentHistoryService.updateById(documentHistory);
                }
            }
        }catch (Exception e){
            log.error("ship document save failed", e);
        }

        // Null is returned on success and failure alike.
        return null;
    }


    /**
     * Finds the user with the MASTER rank code on the ship and sends them a "document_send"
     * message keyed by the ship id; a null user id is passed on unchanged.
     */
    private void sendMessage(Long shipId){

        Long approveId = userVesselRolesService.getUserIdByShipIdAndRoleCode(shipId.toString(), CrewRankEnum.MASTER.getCode());
        approvalHistoryService.sendApproveMessage(shipId,"Document","document_send",String.valueOf(shipId),null,"Document Send",approveId);
    }


}
