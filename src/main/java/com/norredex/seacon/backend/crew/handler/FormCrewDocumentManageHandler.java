/*
 * Synchronizes a document record and its file links from a message in one transaction. The
 * document is upserted first, and its id then drives a full replacement of its file relations: all
 * existing relations for that id are deleted, then the sent list, if any, is saved. If the message
 * has no document, file relations are left untouched even when a list is sent.
 */
package com.norredex.seacon.backend.crew.handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norredex.seacon.backend.crew.model.entity.CrewDocumentManage;
import com.norredex.seacon.backend.crew.model.entity.CrewDocumentManageFileRelation;
import com.norredex.seacon.backend.crew.service.CrewDocumentManageFileRelationService;
import com.norredex.seacon.backend.crew.service.CrewDocumentManageService;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.trans.handler.AbstractMsgHandler;

import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

/**
 * @description: 证书管理
 **/
@Component
public class FormCrewDocumentManageHandler extends AbstractMsgHandler {

    private static final Logger log = LoggerFactory.getLogger(FormCrewDocumentManageHandler.class);

    @Autowired
    private CrewDocumentManageService crewDocumentManageService;

    @Autowired
    private CrewDocumentManageFileRelationService crewDocumentManageFileRelationService;

    /**
     * Constant code naming the message type this handler takes.
     */
    @Override
    public String getCode() {
        return "crewDocumentManageSync";
    }

    /**
     * 解析数据
     */
    @Override
    @Transactional
    public String handlerMsgData(String jsonStr) throws BusinessException {
        JSONObject object = JSON.parseObject(jsonStr);
        // Logs the whole parsed payload at info level.
        log.info("crewDocumentManageSync:{}", object);
        Long docId=null;
        if (Objects.nonNull(object.get("crewDocumentManage"))) {
            CrewDocumentManage crewDocumentManage = object.getJSONObject("crewDocumentManage").toJavaObject(CrewDocumentManage.class);
            // saveOrUpdate inserts when the id is null or no row has it, and updates otherwise; on
            // insert the generated id is set back on the entity, which the next line reads.
            crewDocumentManageService.saveOrUpdate(crewDocumentManage);
            docId = crewDocumentManage.getId();
        }
        if (docId != null) {

            // This runs even when fileRelationList is absent, so a message with a document but no
            // list leaves that document with no file relations.
            crewDocumentManageFileRelationService.deleteByDocId(docId);

            if (object.get("fileRelationList") != null) {
                List<CrewDocumentManageFileRelation> fileList = object.getJSONArray("fileRelationList").toJavaList(CrewDocumentManageFileRelation.class);
                // Relations are saved as sent; each one's link to the document comes from its own
                // fields, not from docId.
                crewDocumentManageFileRelationService.saveOrUpdateBatch(fileList);
            }
        }
        // Null is returned whether or not a document was present.
        return null;
    }
}
