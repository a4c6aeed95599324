/*
 * Keeps the ship's document folder tree in step with shore. A pushed folder is upserted by id. A
 * delete id soft-deletes that folder, every folder below it, and the documents those folders hold.
 * collectFolderIds walks the tree depth-first through findChildrenByPid to gather ids before the
 * two bulk updates. Errors are logged and null is returned.
 */
package com.norredex.seacon.backend.hsqe.handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.norredex.seacon.backend.hsqe.dao.DocumentFolderMapper;
import com.norredex.seacon.backend.hsqe.model.entity.DocumentEntity;
import com.norredex.seacon.backend.hsqe.model.entity.DocumentFolderEntity;
import com.norredex.seacon.backend.hsqe.service.DocumentFolderService;
import com.norredex.seacon.backend.hsqe.service.DocumentService;
import com.norredex.seacon.backend.system.trans.handler.AbstractMsgHandler;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * @description 文档目录，同步岸端文件夹数据
 */
@Component
public class DocumentFolderHandler extends AbstractMsgHandler {

    private static final Logger log = LoggerFactory.getLogger(DocumentFolderHandler.class);

    @Autowired
    private DocumentFolderMapper documentFolderMapper;

    @Autowired
    private DocumentService documentService;

    @Autowired
    private DocumentFolderService documentFolderService;

    @Override
    public String getCode() {
        return "documentFolder";
    }

    @Override
    public String handlerMsgData(String jsonStr) {
        try {
            log.info("船端接收到岸端 文档目录【documentFolder】数据： {}", jsonStr);
            JSONObject object = JSON.parseObject(jsonStr);
            // 保存最新文档目录
            if (object.get("documentFolderEntity") != null) {
                DocumentFolderEntity documentFolder = object.getObject("documentFolderEntity", DocumentFolderEntity.class);
                DocumentFolderEntity documentFolderEntity = documentFolderService.getById(documentFolder.getId());
                if (documentFolderEntity == null) {
                    documentFolderService.save(documentFolder);
                } else {
                    documentFolderService.updateById(documentFolder);
                }
            }
            //删除文件夹，连带该目录下的子目录和子文件一起删除
            if (object.get("documentFolderDeleteId") != null) {
                Long documentFolderDeleteId = object.getObject("documentFolderDeleteId", Long.class);
                List<Long> allIds = new ArrayList<>();
                // If folder 5 has children 6 and 7, returned in that order, and 6 has child 8,
                // allIds becomes [5, 6, 8, 7]; the requested id is always included.
                collectFolderIds(documentFolderDeleteId, allIds);
                boolean foldersDeleted = documentFolderService.update(new LambdaUpdateWrapper<DocumentFolderEntity>().in(DocumentFolderEntity::getId, allIds).set(DocumentFolderEntity::getIsDeleted, 1));
                // Documents are soft-deleted only when the folder update reports a changed row, so
                // an id matching no folder leaves documents alone.
                if (foldersDeleted) {
                    //删除目录下的文件
                    documentService.update(new LambdaUpdateWrapper<DocumentEntity>().in(DocumentEntity::getFolderId, allIds).set(DocumentEntity::getIsDeleted, 1));
                }
            }


        } catch (Exception e) {
            log.error("ship source documentFolder save failed", e);
        }
        return null;
    }

    /**
     * Adds the id before its children and recurses once per descendant; the parent links must form
     * a tree, since a folder that is its own ancestor would recurse without end.
     */
    private void collectFolderIds(Long id, List<Long> ids) {
        ids.add(id);
        List<DocumentFolderEntity> children = documentFolderMapper.findChildrenByPid(id);
        for (DocumentFolderEntity child : children) {
            collectFolderIds(child.getId(), ids);
        }
    }
}
