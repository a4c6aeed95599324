/*
 * Manages ship-side document records: paged and filtered reads, creation, editing, soft deletion,
 * and sending documents and their history to the base side through SendUtil. The stored fileUrl
 * holds a photo name: insert and update swap a submitted photo URL for that photo's name, and the
 * paged read swaps it back to the URL. Edits and deletes go ahead only when the document has no
 * owner roles or the caller holds one of them, a check built on hasMatchingRole. Updating an
 * effective or waiting document first snapshots it into history; sendDataToBase later marks it
 * communicated, recomputes its status and sends both the document and its history.
 */
package com.norredex.seacon.backend.hsqe.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.base.BaseAssignIDEntity;
import com.norredex.common.core.exception.DataException;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.common.QueryWapperUtils;
import com.norredex.seacon.backend.hsqe.constants.DocumentConstant;
import com.norredex.seacon.backend.hsqe.dao.DocumentFolderMapper;
import com.norredex.seacon.backend.hsqe.dao.DocumentHistoryMapper;
import com.norredex.seacon.backend.hsqe.dao.DocumentMapper;
import com.norredex.seacon.backend.hsqe.mapstruct.DocumentConverter;
import com.norredex.seacon.backend.hsqe.model.dto.DocumentDto;
import com.norredex.seacon.backend.hsqe.model.entity.DocumentEntity;
import com.norredex.seacon.backend.hsqe.model.entity.DocumentFolderEntity;
import com.norredex.seacon.backend.hsqe.model.entity.DocumentHistoryEntity;
import com.norredex.seacon.backend.hsqe.model.query.DocumentQuery;
import com.norredex.seacon.backend.hsqe.model.vo.DocumentVo;
import com.norredex.seacon.backend.hsqe.service.DocumentService;
import com.norredex.seacon.backend.system.dao.PhotoMessageMapper;
import com.norredex.seacon.backend.system.model.entity.PhotoMessageEntity;
import com.norredex.seacon.backend.system.trans.dto.DataTransDto;
import com.norredex.seacon.backend.system.trans.handler.SendUtil;
import com.norredex.seacon.backend.utils.UserRoleUtil;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;

@Service
public class DocumentServiceImpl extends ServiceImpl<DocumentMapper, DocumentEntity> implements DocumentService {
    private static final Logger log = LoggerFactory.getLogger(DocumentServiceImpl.class);
    @Autowired
    private DocumentMapper documentMapper;
    @Autowired
    private DocumentConverter actionConverter;

    @Autowired
    private DocumentHistoryMapper documentHistoryMapper;
    @Autowired
    private DocumentFolderMapper documentFolderMapper;
    @Autowired
    private SendUtil sendUtil;
    /**
     * The service's own Spring bean, so recordHistory is reached through the bean rather than as a
     * plain this-call.
     */
    @Autowired
    private DocumentService self;

    @Autowired
    private PhotoMessageMapper photoMessageMapper;
    
    @Override
    public IPage<DocumentVo> queryAllByPage(DocumentQuery query) {
        Page<DocumentVo> vPage = new Page<>(query.getPageNum(), query.getPageSize());
        IPage<DocumentVo> documentVoIPage = documentMapper.selectByPage(vPage, query);
        // Each record costs one extra photo lookup, so a page of 20 rows runs 20 more selects.
        documentVoIPage.getRecords().forEach(item->{
            String ownerRole = item.getOwnerRole();
            // A document without owner roles gets false here, because hasMatchingRole finds no
            // code to match.
            item.setIsOperate(hasMatchingRole(ownerRole,SecurityUtil.getUserRoleCodes()));
            // If a photo with the stored name exists, the page shows its URL; otherwise the stored
            // value is returned unchanged.
            PhotoMessageEntity photoMessageEntity = photoMessageMapper.selectOne(new LambdaQueryWrapper<PhotoMessageEntity>()
                    .eq(PhotoMessageEntity::getPhName, item.getFileUrl()));
            if (photoMessageEntity != null) {
                item.setFileUrl(photoMessageEntity.getPhUrl());
            }
        });
        return documentVoIPage;
    }

    @Override
    public List<DocumentEntity> queryAll(DocumentDto queryMap) {
        DocumentEntity entity = actionConverter.toEntity(queryMap);
        return list(QueryWapperUtils.createQueryEqualsWapper(entity));
    }

    @Override
    public DocumentEntity queryOne(DocumentDto queryMap) {
        DocumentEntity entity = actionConverter.toEntity(queryMap);
        // Under MyBatis-Plus defaults, more than one matching row raises an exception and no match
        // gives null.
        return getOne(QueryWapperUtils.createQueryEqualsWapper(entity));
    }

    @Override
    public boolean insert(DocumentDto document) {
        //判断文档目录是否存在
        DocumentFolderEntity folder = documentFolderMapper.selectOne(new LambdaQueryWrapper<DocumentFolderEntity>()
                .eq(DocumentFolderEntity::getId, document.getFolderId())
                .eq(DocumentFolderEntity::getIsDeleted, 0)
                .last("LIMIT 1"));
        if (folder == null) {
            throw new DataException("Folder does not exist");
        }

        // The folder check runs first, so a missing folder is reported before a missing
        // permission.
        if (!UserRoleUtil.isTopFour()) {
            throw new DataException("Only Safety & Quality Department and System Office can create documents");
        }
        if (document.getEffectiveDate() != null) {
            document.setStatus(document.getEffectiveDate().isBefore(LocalDate.now()) ? 0 : 1);
        }

        // New documents start with source 1, communicateStatus 0 (not yet sent) and
        // STATUS_UPDATING; a date-based status is computed later in sendDataToBase.
        DocumentEntity entity = actionConverter.toEntity(document);
        entity.setSource(1);
        entity.setCommunicateStatus(0);
        entity.setStatus(DocumentConstant.STATUS_UPDATING);
        //取出当前账号的角色code
        // 将角色编码转换为逗号分隔的字符串
        String userRoleCodesStr = Optional.ofNullable(SecurityUtil.getUserRoleCodes())
                .filter(codes -> !codes.isEmpty())
                .map(codes -> String.join(",", codes))
                .orElse(null); // 空集合返回null

        entity.setOwnerRole(userRoleCodesStr);
        //发船图片 查提交文档询是否有图片
        if (StringUtils.hasLength(entity.getFileUrl())) {
            PhotoMessageEntity photoMessageEntity = photoMessageMapper.selectOne(new LambdaQueryWrapper<PhotoMessageEntity>()
                    .eq(PhotoMessageEntity::getPhUrl, entity.getFileUrl()));
            if (photoMessageEntity != null) {
                entity.setFileUrl(photoMessageEntity.getPhName());
            }
        }
        return save(entity);
    }

    /**
     * Sends the document row to the "base" target under code "document", with bsId set to the
     * document id.
     */
    private void send(Long documentId) {
        DataTransDto dataTransDto = new DataTransDto();
        dataTransDto.setCode("document");
        List<String> targets = new ArrayList<>();
        targets.add("base");
        dataTransDto.setTargetList(targets);
        dataTransDto.setBsId(documentId.toString());
        JSONObject jsonObject = new JSONObject();
        // Reloaded here, so the payload carries what sendDataToBase has just written.
        DocumentEntity documentEntity = this.getById(documentId);
        jsonObject.put("documentEntity", documentEntity);
        dataTransDto.setData(jsonObject);
        //发船图片
        if (StringUtils.hasLength(documentEntity.getFileUrl())) {

            // fileUrl holds the photo name, which is passed on as the picture code.
            dataTransDto.setPicCodes(Collections.singletonList(documentEntity.getFileUrl()));
        }

        log.info("船端 文档模块 发送数据 :{}", dataTransDto);
        sendUtil.sendMsg(dataTransDto);
    }

    /**
     * Sends all non-deleted history rows of the document in one message, together with the picture
     * codes of their photos.
     */
    private void sendHistory(Long documentId) {
        List<DocumentHistoryEntity> historyList = documentHistoryMapper.selectList(new LambdaQueryWrapper<DocumentHistoryEntity>()
                .eq(BaseAssignIDEntity::getIsDeleted, 0)
                .eq(DocumentHistoryEntity::getDocumentId, documentId));
        // Returning early also keeps the IN lookup below from running with an empty list.
        if (historyList.isEmpty()) {
            log.info("documentId={} 没有历史数据，无需发送", documentId);
            return;
        }
        DataTransDto dataTransDto = new DataTransDto();
        dataTransDto.setCode("document");
        List<String> targets = new ArrayList<>();
        targets.add("base");
        dataTransDto.setTargetList(targets);
        dataTransDto.setBsId(documentId.toString());
        dataTransDto.setData(new JSONObject()
                .fluentPut("documentHistoryEntityList", historyList));
        //历史发船图片(代文件名)
        List<String> phUrls = historyList.stream().map(DocumentHistoryEntity::getFileUrl).collect(Collectors.toList());
        // Only history file names that match an existing photo name become picture codes; names
        // without a photo are dropped.
        List<PhotoMessageEntity> photoMessageEntities = photoMessageMapper.selectList(new LambdaQueryWrapper<PhotoMessageEntity>()
                .in(PhotoMessageEntity::getPhName, phUrls));
        dataTransDto.setPicCodes(photoMessageEntities.stream().map(PhotoMessageEntity::getPhName).collect(Collectors.toList()));

        log.info("船端 文档模块发送 documentHistoryEntityList: {}", dataTransDto);
        sendUtil.sendMsg(dataTransDto);
    }

    /**
     * A delete notice for one history row carries only that row's id.
     */
    private void sendDeleteHistory(Long documentHistoryEntityId) {
        DataTransDto dataTransDto = new DataTransDto();
        dataTransDto.setCode("document");
        List<String> targets = new ArrayList<>();
        targets.add("base");
        dataTransDto.setTargetList(targets);
        dataTransDto.setBsId(documentHistoryEntityId.toString());
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("documentHistoryEntityDelete", documentHistoryEntityId);

        dataTransDto.setData(jsonObject);

        log.info("ship send to base :  documentHistoryEntityDelete send data:{}", dataTransDto);
        sendUtil.sendMsg(dataTransDto);
    }

    /**
     * A delete notice carries only the document id, under documentDeleteId.
     */
    private void sendDelete(Long documentId) {
        DataTransDto dataTransDto = new DataTransDto();
        dataTransDto.setCode("document");
        List<String> targets = new ArrayList<>();
        targets.add("base");
        dataTransDto.setTargetList(targets);
        dataTransDto.setBsId(documentId.toString());
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("documentDeleteId", documentId);
        dataTransDto.setData(jsonObject);
        log.info("ship send to base :  documentDeleteId send data:{}", dataTransDto);
        sendUtil.sendMsg(dataTransDto);
    }


    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean update(DocumentDto document) {
        DocumentEntity oldEntity = this.getById(document.getId());
        if (oldEntity == null) {
            throw new DataException("Document does not exist or has been deleted");
        }

        Set<String> userRoleCodes = SecurityUtil.getUserRoleCodes();
        String ownerRole = oldEntity.getOwnerRole();
        // Allowed when ownerRole is blank or any comma-separated code in it is one of the caller's
        // roles: ownerRole "QA, SYS" passes for a caller with {SYS} after trimming, and fails for
        // a caller with only {CREW}.
        if (!(StringUtils.hasText(ownerRole) && !hasMatchingRole(ownerRole, userRoleCodes))) {

            // 文档状态为生效或待生效且改文档不是作废的情况 文档状态需要改成更新中
            if ((DocumentConstant.STATUS_EFFECTIVE.equals(oldEntity.getStatus()) || DocumentConstant.STATUS_WAITING.equals(oldEntity.getStatus())) && !DocumentConstant.STATUS_INVALID.equals(document.getStatus())) {
                document.setStatus(DocumentConstant.STATUS_UPDATING);
                // The snapshot comes from oldEntity before updateById, so history keeps the prior
                // values, and the transaction rolls the history insert back if the update throws.
                self.recordHistory(oldEntity);
            }
            DocumentEntity updatedEntity = actionConverter.toEntity(document);
            // Any edit marks the document as not yet sent until sendDataToBase sets this flag to
            // 1.
            updatedEntity.setCommunicateStatus(0);
            //存船的照片url
            if (StringUtils.hasLength(updatedEntity.getFileUrl())) {
                PhotoMessageEntity photoMessageEntity = photoMessageMapper.selectOne(new LambdaQueryWrapper<PhotoMessageEntity>()
                        .eq(PhotoMessageEntity::getPhUrl, updatedEntity.getFileUrl()));
                if (photoMessageEntity != null) {
                    updatedEntity.setFileUrl(photoMessageEntity.getPhName());
                }
            }
            return this.updateById(updatedEntity);
        }else {
            throw new DataException("You do not have permission to modify this document");
        }


    }

    @Override
    public boolean delete(DocumentDto dto) {
        DocumentEntity oldEntity = this.getById(dto.getId());
        if (oldEntity == null) {
            throw new DataException("Document does not exist or has been deleted");
        }
        Set<String> userRoleCodes = SecurityUtil.getUserRoleCodes();
        String ownerRole = oldEntity.getOwnerRole();
        if (!(StringUtils.hasText(ownerRole) && !hasMatchingRole(ownerRole, userRoleCodes))) {

            // Only the id and isDeleted are set; with MyBatis-Plus's default field strategy, null
            // fields are not written, so this flags the row as deleted and leaves its other values
            // alone.
            DocumentEntity updateEntity = new DocumentEntity();
            updateEntity.setId(dto.getId());
            updateEntity.setIsDeleted(1);
            boolean success = this.updateById(updateEntity);
            // The base is told only when the row was updated; the method is not transactional, so
            // a failed send leaves the soft delete in place.
            if (success) {
                sendDelete(dto.getId());
            }
            return success;
        }
        throw new DataException("You do not have permission to modify this document");
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean sendDataToBase(DocumentDto document) {
        //设置文档通信状态为1
        DocumentEntity entity = baseMapper.selectById(document.getId());
        // communicateStatus 1 marks the document as sent, and its status is recomputed from the
        // effective date at the moment of sending.
        entity.setCommunicateStatus(1);
        entity.setStatus(DocumentConstant.calculateStatusByEffectiveDate(entity.getEffectiveDate()));
        baseMapper.updateById(entity);
        // The row is updated before send reloads it, so the message carries the new status and
        // communicateStatus; history goes out as a separate message.
        this.send(document.getId());
        this.sendHistory(document.getId());
        return true;
    }

    @Override
    public boolean existsSameDocument(DocumentDto queryMap) {
        if (queryMap == null) {
            return false;
        }

        // A duplicate is a non-deleted document with the same Chinese and English names.
        DocumentDto condition = new DocumentDto();
        condition.setIsDeleted(0);
        condition.setChineseName(queryMap.getChineseName());
        condition.setEnglishName(queryMap.getEnglishName());

        List<DocumentEntity> documents = queryAll(condition);

        // With no id, as on creation, any match counts; with an id the document itself is ignored,
        // so editing id 5 gives false when only row 5 has these names and true if row 8 also has
        // them.
        Long currentId = queryMap.getId();
        if (currentId == null) {

            return !documents.isEmpty();
        } else {

            return documents.stream()
                    .anyMatch(d -> !d.getId().equals(currentId));
        }
    }

    @Override
    public void recordHistory(DocumentEntity entity) {
        // Copies the name, file, version, rev and effective-date fields into a new history row
        // linked by documentId; status and owner role are not copied.
        DocumentHistoryEntity history = new DocumentHistoryEntity();
        history.setDocumentId(entity.getId());
        history.setChineseName(entity.getChineseName());
        history.setEnglishName(entity.getEnglishName());
        history.setFileNo(entity.getFileNo());
        history.setFileName(entity.getFileName());
        history.setFileUrl(entity.getFileUrl());
        history.setVersion(entity.getVersion());
        history.setEffectiveDate(entity.getEffectiveDate());
        history.setRev(entity.getRev());
        documentHistoryMapper.insert(history);
    }

    private boolean hasMatchingRole(String ownerRole, Set<String> userRoleCodes) {
        if (ownerRole == null) {
            return false;
        }

        // An owner role of "QA, SYS" yields the codes "QA" and "SYS" after trimming; a match
        // against any one of them is enough.
        return Arrays.stream(ownerRole.split(","))
                .map(String::trim)
                .anyMatch(userRoleCodes::contains);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void updateStatus() {
        // 查询待生效、生效中且未删除的文档
        List<DocumentEntity> entityList = baseMapper.selectList(new LambdaQueryWrapper<DocumentEntity>()
                .in(DocumentEntity::getStatus, DocumentConstant.STATUS_WAITING, DocumentConstant.STATUS_EFFECTIVE)
                .eq(BaseAssignIDEntity::getIsDeleted, 0));
        entityList.forEach(entity -> {
            // 重新计算状态
            entity.setStatus(DocumentConstant.calculateStatusByEffectiveDate(entity.getEffectiveDate()));
        });
        updateBatchById(entityList);
    }
}
