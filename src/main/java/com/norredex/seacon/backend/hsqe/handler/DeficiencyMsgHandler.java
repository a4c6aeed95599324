/*
 * Applies deficiency updates pushed from shore. Basic deficiency rows are updated in place.
 * Causes, corrective actions and photos are replaced per deficiency: the current rows are
 * soft-deleted and the incoming ones are inserted as new rows. The ids of the basic rows are
 * collected first and later pick which photos to retire, so the basics section must run before the
 * photos section. Closing a deficiency also clears its alarm; exceptions are logged and the method
 * returns null.
 */
package com.norredex.seacon.backend.hsqe.handler;

import cn.hutool.core.collection.CollectionUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.norredex.seacon.backend.hsqe.constants.InspectionConstant;
import com.norredex.seacon.backend.hsqe.dao.InspectionDeficiencyActionMapper;
import com.norredex.seacon.backend.hsqe.dao.InspectionDeficiencyBasicMapper;
import com.norredex.seacon.backend.hsqe.dao.InspectionDeficiencyCauseMapper;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionDeficiencyActionEntity;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionDeficiencyBasicEntity;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionDeficiencyCauseEntity;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionDeficiencyPhotoEntity;
import com.norredex.seacon.backend.hsqe.service.InspectionDeficiencyBasicService;
import com.norredex.seacon.backend.hsqe.service.impl.InspectionDeficiencyPhotoServiceImpl;
import com.norredex.seacon.backend.system.trans.handler.AbstractMsgHandler;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * @description 缺陷管理推送消息处理
 */
@Component
public class DeficiencyMsgHandler extends AbstractMsgHandler {

    private static final Logger log = LoggerFactory.getLogger(DeficiencyMsgHandler.class);

    @Autowired
    private InspectionDeficiencyBasicService inspectionDeficiencyBasicService;
    @Autowired
    InspectionDeficiencyCauseMapper causeMapper;
    @Autowired
    InspectionDeficiencyActionMapper actionMapper;
    @Autowired
    InspectionDeficiencyPhotoServiceImpl deficiencyPhotoServiceImpl;
    @Autowired
    private InspectionDeficiencyBasicMapper inspectionDeficiencyBasicMapper;

    @Override
    public String getCode() {
        return "deficiency";
    }

    @Override
    public String handlerMsgData(String jsonStr) {
        try {
            log.info("【hsqe】【deficiency】船端接收到岸端 缺陷数据： {}", jsonStr);
            JSONObject object = JSON.parseObject(jsonStr);
            // Stays empty when the message has no basic records; the photos section then retires
            // nothing, and incoming photos are added beside the existing ones.
            List<Long> deficiencyIdsList = new ArrayList<>();
            // 基础缺陷信息
            if (object.get("inspectionDeficiencyBasics") != null) {
                JSONArray inspectionDeficiencyBasics = object.getJSONArray("inspectionDeficiencyBasics");
                List<InspectionDeficiencyBasicEntity> deficiencyBasicEntityList = inspectionDeficiencyBasics.toJavaList(InspectionDeficiencyBasicEntity.class);
                for (InspectionDeficiencyBasicEntity deficiencyBasicEntity : deficiencyBasicEntityList) {
                    // Update only, never insert: a record whose id is absent on the ship changes
                    // no row, but its id still joins deficiencyIdsList.
                    inspectionDeficiencyBasicMapper.updateById(deficiencyBasicEntity);
                    //关闭时清除告警
                    if(InspectionConstant.DEFICIENCY_STATUS_CLOSED.equals(deficiencyBasicEntity.getStatus())){
                        // Runs only when the pushed status equals the closed constant; other
                        // statuses leave any alarm as it is.
                        inspectionDeficiencyBasicService.clearDeficiencyAlarm(deficiencyBasicEntity.getId());
                    }
                }
                deficiencyIdsList = deficiencyBasicEntityList.stream().map(InspectionDeficiencyBasicEntity::getId).collect(Collectors.toList());
            }
            // 缺陷原因
            if (object.get("inspectionDeficiencyCauses") != null) {
                JSONArray inspectionDeficiencyCauses = object.getJSONArray("inspectionDeficiencyCauses");
                List<InspectionDeficiencyCauseEntity> newCauseEntityList = inspectionDeficiencyCauses.toJavaList(InspectionDeficiencyCauseEntity.class);
                log.info("船端deficiency receive inspectionDeficiencyCauses:{}", newCauseEntityList);
                // Grouping by deficiency id lets each deficiency's causes be replaced as one set.
                // For example, causes for deficiencies 10, 10 and 11 give two soft-delete updates
                // and three inserts. groupingBy throws on a null deficiency id, which stops this
                // section and every later one.
                Map<Long, List<InspectionDeficiencyCauseEntity>> causeMap = newCauseEntityList.stream().collect(Collectors.groupingBy(InspectionDeficiencyCauseEntity::getDeficiencyId));
                for (Map.Entry<Long, List<InspectionDeficiencyCauseEntity>> entry : causeMap.entrySet()) {
                    // Marks all current causes of this deficiency deleted, so only the rows
                    // inserted next stay live.
                    causeMapper.update(new LambdaUpdateWrapper<InspectionDeficiencyCauseEntity>().eq(InspectionDeficiencyCauseEntity::getDeficiencyId, entry.getKey())
                            .set(InspectionDeficiencyCauseEntity::getIsDeleted, 1));
                    List<InspectionDeficiencyCauseEntity> causeEntities = entry.getValue();
                    // Clearing ids makes insert create new rows rather than reuse the sender's
                    // ids, which may already belong to the rows just soft-deleted.
                    causeEntities.forEach(x -> x.setId(null));
                    for (InspectionDeficiencyCauseEntity cause : causeEntities) {
                        causeMapper.insert(cause);
                    }
                }
            }
            // 缺陷整改的纠正措施对象
            if (object.get("inspectionDeficiencyActions") != null) {
                JSONArray inspectionDeficiencyActions = object.getJSONArray("inspectionDeficiencyActions");
                List<InspectionDeficiencyActionEntity> inspectionDeficiencyActionEntities = inspectionDeficiencyActions.toJavaList(InspectionDeficiencyActionEntity.class);
                Map<Long, List<InspectionDeficiencyActionEntity>> actionMaps = inspectionDeficiencyActionEntities.stream().collect(Collectors.groupingBy(InspectionDeficiencyActionEntity::getDeficiencyId));
                for (Map.Entry<Long, List<InspectionDeficiencyActionEntity>> entry : actionMaps.entrySet()) {
                    // Same replace-per-deficiency scheme as for causes: every action of the
                    // deficiency is soft-deleted, then the incoming actions are inserted with
                    // cleared ids.
                    actionMapper.update(new LambdaUpdateWrapper<InspectionDeficiencyActionEntity>().eq(InspectionDeficiencyActionEntity::getDeficiencyId, entry.getKey())
                            .set(InspectionDeficiencyActionEntity::getIsDeleted, 1));
                    List<InspectionDeficiencyActionEntity> actions = entry.getValue();
                    actions.forEach(x -> x.setId(null));
                    for (InspectionDeficiencyActionEntity action : actions) {
                        actionMapper.insert(action);
                    }
                }
            }
            // 缺陷照片
            if (object.get("inspectionDeficiencyPhotos") != null) {
                JSONArray inspectionDeficiencyPhotos = object.getJSONArray("inspectionDeficiencyPhotos");
                List<InspectionDeficiencyPhotoEntity> deficiencyPhotoEntityList = inspectionDeficiencyPhotos.toJavaList(InspectionDeficiencyPhotoEntity.class);
                if (!CollectionUtil.isEmpty(deficiencyIdsList)) {
                    // Retires only live photos (isDeleted 0) of deficiencies from this message's
                    // basic records and stamps updateTime. Photos of other deficiencies stay, even
                    // if incoming photos refer to them.
                    deficiencyPhotoServiceImpl.update(new LambdaUpdateWrapper<InspectionDeficiencyPhotoEntity>().in(InspectionDeficiencyPhotoEntity::getDeficiencyId, deficiencyIdsList)
                            .eq(InspectionDeficiencyPhotoEntity::getIsDeleted, 0)
                            .set(InspectionDeficiencyPhotoEntity::getUpdateTime, LocalDateTime.now())
                            .set(InspectionDeficiencyPhotoEntity::getIsDeleted, 1));
                }
                for (InspectionDeficiencyPhotoEntity inspectionDeficiencyPhotoEntity : deficiencyPhotoEntityList) {
                    inspectionDeficiencyPhotoEntity.setId(null);
                }
                // All incoming photos are inserted in one batch as new rows, because their ids
                // were cleared above.
                deficiencyPhotoServiceImpl.saveBatch(deficiencyPhotoEntityList);
            }

        } catch (Exception e) {
            log.error("【hsqe】【deficiency】船端接收缺陷数据处理失败： {}", e);
        }
        return null;
    }
}
