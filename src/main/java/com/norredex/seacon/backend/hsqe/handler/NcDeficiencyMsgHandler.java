/*
 * Applies an NC deficiency message to the local tables inside one transaction, handling its
 * sections in a fixed order. Basic deficiency rows are updated by id, and their ids are collected.
 * For each of the cause, action and photo sections, the live rows of those deficiencies are
 * soft-deleted and the incoming rows are inserted as new records. Approval history is then
 * inserted or updated by id. The basics section must be processed first, because its ids decide
 * which child rows get soft-deleted.
 */
package com.norredex.seacon.backend.hsqe.handler;

import cn.hutool.core.collection.CollectionUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.norredex.seacon.backend.hsqe.dao.ApprovalHistoryMapper;
import com.norredex.seacon.backend.hsqe.dao.InspectionNcDeficiencyActionMapper;
import com.norredex.seacon.backend.hsqe.dao.InspectionNcDeficiencyBasicMapper;
import com.norredex.seacon.backend.hsqe.dao.InspectionNcDeficiencyCauseMapper;
import com.norredex.seacon.backend.hsqe.dao.InspectionNcDeficiencyPhotoMapper;
import com.norredex.seacon.backend.hsqe.model.entity.ApprovalHistoryEntity;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionNcDeficiencyActionEntity;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionNcDeficiencyBasicEntity;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionNcDeficiencyCauseEntity;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionNcDeficiencyPhotoEntity;
import com.norredex.seacon.backend.hsqe.service.impl.InspectionNcDeficiencyCauseImpl;
import com.norredex.seacon.backend.hsqe.service.impl.InspectionNcDeficiencyPhotoServiceImpl;
import com.norredex.seacon.backend.system.trans.handler.AbstractMsgHandler;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.support.TransactionTemplate;

@Component
public class NcDeficiencyMsgHandler extends AbstractMsgHandler {
    private static final Logger log = LoggerFactory.getLogger(NcDeficiencyMsgHandler.class);
    @Autowired
    private ApprovalHistoryMapper approvalHistoryMapper;
    @Autowired
    InspectionNcDeficiencyCauseImpl deficiencyNcCauseServiceImpl;
    @Autowired
    InspectionNcDeficiencyPhotoServiceImpl deficiencyNcPhotoServiceImpl;
    @Autowired
    InspectionNcDeficiencyBasicMapper ncDeficiencyBasicMapper;
    @Autowired
    InspectionNcDeficiencyActionMapper ncDeficiencyActionMapper;
    @Autowired
    InspectionNcDeficiencyCauseMapper ncDeficiencyCauseMapper;
    @Autowired
    InspectionNcDeficiencyPhotoMapper ncDeficiencyPhotoMapper;
    /**
     * Wraps saveNcDeficiency so that every update, soft-delete and insert in one message commits
     * together, or none of them does.
     */
    @Autowired
    private TransactionTemplate transactionTemplate;

    @Override
    public String getCode() {
        // Code string that identifies this handler among the AbstractMsgHandler subclasses.
        return "ncDeficiency-test";
    }

    /**
     * handlerMsg calls this on the handler itself, not through Spring's proxy, so the transaction
     * is opened here.
     */
    @Override
    public String handlerMsgData(String jsonStr) {
        // A RuntimeException thrown inside the callback marks the transaction for rollback and
        // then propagates out of executeWithoutResult, so the return below is reached only on
        // success.
        transactionTemplate.executeWithoutResult(status -> saveNcDeficiency(jsonStr));
        // Produces no reply payload; failures reach the caller as exceptions, not as a return
        // value.
        return null;
    }

    private void saveNcDeficiency(String jsonStr) {
        // Every exception is logged and rethrown here, so earlier steps are rolled back and the
        // caller sees the failure.
        try {
            log.info("船端接收到 主管NC缺陷 【ncDeficiency】数据： {}", jsonStr);
            JSONObject object = JSON.parseObject(jsonStr);
            // Stays empty when the message has no basics section, and in that case all three
            // soft-delete steps below are skipped.
            List<Long> deficiencyIdsList = new ArrayList<>();
            // A missing key and an explicit JSON null both skip the section. An empty array is
            // processed but yields no updates and an empty id list.
            if (object.get("inspectionNcDeficiencyBasics") != null) {
                JSONArray inspectionDeficiencyBasics = object.getJSONArray("inspectionNcDeficiencyBasics");
                List<InspectionNcDeficiencyBasicEntity> inspectionDeficiencyBasicDtos = inspectionDeficiencyBasics.toJavaList(InspectionNcDeficiencyBasicEntity.class);
                for (InspectionNcDeficiencyBasicEntity inspectionDeficiencyBasicDto : inspectionDeficiencyBasicDtos) {
                  // Only updates rows that already exist; a basic whose id matches no row inserts
                  // nothing.
                  ncDeficiencyBasicMapper.updateById(inspectionDeficiencyBasicDto);
                }
                // Ids are taken from the parsed message, not from the database, so they include
                // ids that matched no row.
                deficiencyIdsList = inspectionDeficiencyBasicDtos.stream().map(InspectionNcDeficiencyBasicEntity::getId).collect(Collectors.toList());
            }
            if (object.get("inspectionNcDeficiencyCauses") != null) {
                JSONArray inspectionDeficiencyCauses = object.getJSONArray("inspectionNcDeficiencyCauses");
                List<InspectionNcDeficiencyCauseEntity> newCauseEntityList = inspectionDeficiencyCauses.toJavaList(InspectionNcDeficiencyCauseEntity.class);
                // Without basic ids there is nothing to scope the soft-delete, so the old causes
                // stay and the new ones are added beside them.
                if(!CollectionUtil.isEmpty(deficiencyIdsList)){
                    // Example: with basic ids [5, 7], every cause of deficiencies 5 and 7 whose
                    // isDeleted is 0 gets isDeleted 1 and a fresh updateTime. This happens even to
                    // deficiencies for which the message carries no new causes.
                    ncDeficiencyCauseMapper.update(new LambdaUpdateWrapper<InspectionNcDeficiencyCauseEntity>()
                            .in(InspectionNcDeficiencyCauseEntity::getDeficiencyId,deficiencyIdsList)
                            .eq(InspectionNcDeficiencyCauseEntity::getIsDeleted,0)
                           .set(InspectionNcDeficiencyCauseEntity::getUpdateTime,LocalDateTime.now())
                            .set(InspectionNcDeficiencyCauseEntity::getIsDeleted,1));
                }

                for (InspectionNcDeficiencyCauseEntity inspectionDeficiencyCauseEntity : newCauseEntityList) {
                    // Clearing the id makes each cause a new record instead of reusing the id
                    // carried in the message, so the soft-deleted rows keep their ids.
                    inspectionDeficiencyCauseEntity.setId(null);
                }
                // Inserts all causes through the service's batch save; an empty list is passed as
                // is.
                deficiencyNcCauseServiceImpl.saveBatch(newCauseEntityList);

            }
            if (object.get("inspectionNcDeficiencyActions") != null) {
                JSONArray inspectionDeficiencyActions = object.getJSONArray("inspectionNcDeficiencyActions");
                List<InspectionNcDeficiencyActionEntity> inspectionDeficiencyActionEntities = inspectionDeficiencyActions.toJavaList(InspectionNcDeficiencyActionEntity.class);
                // Same scoping rule as for causes: no basic ids means no soft-delete of old
                // actions.
                if(!CollectionUtil.isEmpty(deficiencyIdsList)){
                    ncDeficiencyActionMapper.update(new LambdaUpdateWrapper<InspectionNcDeficiencyActionEntity>()
                            .in(InspectionNcDeficiencyActionEntity::getDeficiencyId,deficiencyIdsList)
                            .eq(InspectionNcDeficiencyActionEntity::getIsDeleted,0)
                            .set(InspectionNcDeficiencyActionEntity::getUpdateTime,LocalDateTime.now())
                            .set(InspectionNcDeficiencyActionEntity::getIsDeleted,1));
                }
                for (InspectionNcDeficiencyActionEntity inspectionDeficiencyActionEntity : inspectionDeficiencyActionEntities) {
                    // The id is cleared for the same reason as for causes.
                    inspectionDeficiencyActionEntity.setId(null);
                    // Actions are inserted one at a time through the mapper, unlike causes and
                    // photos, which use the service's saveBatch.
                    ncDeficiencyActionMapper.insert(inspectionDeficiencyActionEntity);
                }
            }
            if(object.get("inspectionNcDeficiencyPhotos") != null) {
                JSONArray inspectionDeficiencyPhotos = object.getJSONArray("inspectionNcDeficiencyPhotos");
                List<InspectionNcDeficiencyPhotoEntity> inspectionDeficiencyPhotosJavaList = inspectionDeficiencyPhotos.toJavaList(InspectionNcDeficiencyPhotoEntity.class);
                // Same scoping rule as for causes: no basic ids means no soft-delete of old
                // photos.
                if(!CollectionUtil.isEmpty(deficiencyIdsList)){
                    ncDeficiencyPhotoMapper.update(new LambdaUpdateWrapper<InspectionNcDeficiencyPhotoEntity>()
                            .in(InspectionNcDeficiencyPhotoEntity::getDeficiencyId,deficiencyIdsList)
                            .eq(InspectionNcDeficiencyPhotoEntity::getIsDeleted,0)
                            .set(InspectionNcDeficiencyPhotoEntity::getUpdateTime,LocalDateTime.now())
                            .set(InspectionNcDeficiencyPhotoEntity::getIsDeleted,1));
                }
                for (InspectionNcDeficiencyPhotoEntity inspectionDeficiencyPhotoEntity : inspectionDeficiencyPhotosJavaList) {
                    inspectionDeficiencyPhotoEntity.setId(null);
                }
                // Photos are inserted with cleared ids, as new records.
                deficiencyNcPhotoServiceImpl.saveBatch(inspectionDeficiencyPhotosJavaList);
            }

            if(object.get("inspectionNcDeficiencyApproveHistory") != null) {
                JSONArray inspectionDeficiencyApproveHistory = object.getJSONArray("inspectionNcDeficiencyApproveHistory");
                List<ApprovalHistoryEntity> approvalHistoryDtos = inspectionDeficiencyApproveHistory.toJavaList(ApprovalHistoryEntity.class);
                for (ApprovalHistoryEntity approvalHistoryDto : approvalHistoryDtos) {
                    // Approval history keeps the sender's ids, unlike the three child tables.
                    // Looking each id up first turns the loop into an upsert, so receiving the
                    // same history twice updates rather than duplicates.
                    ApprovalHistoryEntity approvalHistoryEntity = approvalHistoryMapper.selectById(approvalHistoryDto.getId());
                    if(approvalHistoryEntity == null) {
                        approvalHistoryMapper.insert(approvalHistoryDto);
                    }else{
                        approvalHistoryMapper.updateById(approvalHistoryDto);
                    }
                }
            }

        } catch (Exception e) {
           log.error("船端Nc Deficiency保存失败", e);
           throw new RuntimeException(e);
        }
    }
}
