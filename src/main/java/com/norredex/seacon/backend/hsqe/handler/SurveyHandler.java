/*
 * Applies classification survey data pushed from shore to the ship's tables. Each optional key in
 * the JSON object is handled independently and in a fixed order: a single survey config, a single
 * survey, a survey list, a config list, a history list, and a survey to mark as not applicable.
 * Single records are upserted by id, lists go through saveOrUpdateBatch, and storing a survey list
 * also sends a pending-review notice to the captain. Exceptions are logged and swallowed, and the
 * method returns null in every case.
 */
package com.norredex.seacon.backend.hsqe.handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norredex.seacon.backend.hsqe.constants.CertificateConstant;
import com.norredex.seacon.backend.hsqe.dao.SurveyConfigMapper;
import com.norredex.seacon.backend.hsqe.dao.SurveyMapper;
import com.norredex.seacon.backend.hsqe.model.entity.SurveyConfigEntity;
import com.norredex.seacon.backend.hsqe.model.entity.SurveyEntity;
import com.norredex.seacon.backend.hsqe.model.entity.SurveyHistoryEntity;
import com.norredex.seacon.backend.hsqe.service.ApprovalHistoryService;
import com.norredex.seacon.backend.hsqe.service.SurveyConfigService;
import com.norredex.seacon.backend.hsqe.service.SurveyHistoryService;
import com.norredex.seacon.backend.hsqe.service.SurveyService;
import com.norredex.seacon.backend.system.service.UserVesselRolesService;
import com.norredex.seacon.backend.system.trans.handler.AbstractMsgHandler;
import com.norredex.seacon.backend.utils.NumberUtils;

import java.util.List;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * @description 岸端同步船级社检验数据，船端接收
 */
@Component
@Slf4j
public class SurveyHandler extends AbstractMsgHandler {

    @Autowired
    private SurveyConfigService surveyConfigService;
    @Autowired
    private SurveyMapper surveyMapper;
    @Autowired
    private SurveyConfigMapper surveyConfigMapper;
    @Autowired
    private SurveyService surveyService;
    @Autowired
    private SurveyHistoryService surveyHistoryService;
    @Autowired
    private ApprovalHistoryService approvalHistoryService;
    @Autowired
    private UserVesselRolesService userVesselRolesService;
    /**
     * Configured ship identifier. The captain lookup uses it as the ship id, and, converted to a
     * Long, it also serves as the notice's ship and business key.
     */
    @Value("${ship.code}")
    private String shipCode;

    @Override
    public String getCode() {
        return "surveyEntity";
    }

    @Override
    public String handlerMsgData(String jsonStr) {

        try {
            log.info("船端接收到 船级社【surveyEntity】数据： {}", jsonStr);

            JSONObject object = JSON.parseObject(jsonStr);

            log.info("Ship Survey receive data:{}", object);

            // Upsert by id: a config not found locally is inserted; otherwise the received entity
            // is written over the stored row with updateById.
            if (!(object.get("surveyConfigEntity")== null)){
                SurveyConfigEntity surveyConfigEntity = object.getObject("surveyConfigEntity", SurveyConfigEntity.class);
                SurveyConfigEntity configEntity = surveyConfigMapper.selectById(surveyConfigEntity.getId());
                if(configEntity == null){
                    surveyConfigMapper.insert(surveyConfigEntity);
                }else{
                    surveyConfigMapper.updateById(surveyConfigEntity);
                }
            }
            // The same id-based upsert as for the config, applied to a single survey.
            if (!(object.get("surveyEntity")== null)){
                SurveyEntity survey = object.getObject("surveyEntity", SurveyEntity.class);
                SurveyEntity surveyEntity = surveyMapper.selectById(survey.getId());
                if(surveyEntity == null){
                    surveyMapper.insert(survey);
                }else{
                    surveyMapper.updateById(survey);
                }
            }

            // Once the list is saved, the captain is notified even if the array is empty; no other
            // key triggers a notice.
            if (!(object.get("surveyList")== null)){
                JSONArray surveyList = object.getJSONArray("surveyList");
                List<SurveyEntity> surveyEntityList = surveyList.toJavaList(SurveyEntity.class);
                surveyService.saveOrUpdateBatch(surveyEntityList);
                sendMessage(NumberUtils.toLong(shipCode));
            }

            if (!(object.get("surveyConfigList")== null)){
                JSONArray surveyConfigList = object.getJSONArray("surveyConfigList");
                List<SurveyConfigEntity> surveyConfigEntityList = surveyConfigList.toJavaList(SurveyConfigEntity.class);
                surveyConfigService.saveOrUpdateBatch(surveyConfigEntityList);
            }

            // History entries are inserted or updated by id; no local entry is removed here.
            if(!(object.get("surveyHistoryEntityList") == null)){
                JSONArray surveyHistoryEntities = object.getJSONArray("surveyHistoryEntityList");
                List<SurveyHistoryEntity> surveyHistoryList = surveyHistoryEntities.toJavaList(SurveyHistoryEntity.class);
                surveyHistoryService.saveOrUpdateBatch(surveyHistoryList);
            }

            // 如果船级社列表存在不适用的数据，将本地列表的数据状态更新一下
            if(!(object.get("surveyEntityRemove") == null)){
                // Only the status of an existing local survey changes, to not applicable. An id
                // unknown on the ship is ignored, and no record is created.
                SurveyEntity surveyEntity = object.getObject("surveyEntityRemove", SurveyEntity.class);
                if (surveyEntity != null){
                    SurveyEntity survey = surveyService.getById(surveyEntity.getId());
                    if (survey != null) {
                        survey.setStatus(CertificateConstant.Survey_Not_Applicable);
                        surveyService.updateById(survey);
                    }
                }
            }

        } catch (Exception e) {
            // Nothing in this method undoes writes from keys handled before the failure, and the
            // caller gets null just as on success.
            log.error("Ship Survey save failed：", e);
        }

        return null;
    }


    /**
     * Looks up the captain of the given ship and sends a certificate pending-review notice, using
     * the ship id as the business key.
     */
    private void sendMessage(Long shipId){
        Long approveId = userVesselRolesService.getUserIdByShipIdAndRoleCode(shipId.toString(), "captain");
        approvalHistoryService.sendApproveMessage(shipId, "certificate","certificate_pending_review",String.valueOf(shipId),
                null,
                "Pending Review",
                approveId);
    }
}
