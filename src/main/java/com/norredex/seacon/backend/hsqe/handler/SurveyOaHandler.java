/*
 * Takes a shore message carrying survey records, turns its surveyList array into SurveyEntity
 * objects and passes them as one batch to SurveyService.saveOrUpdateBatch. Parsing and saving run
 * inside one try block, so any failure is only logged and the caller always gets null back.
 */
package com.norredex.seacon.backend.hsqe.handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norredex.seacon.backend.hsqe.model.entity.SurveyEntity;
import com.norredex.seacon.backend.hsqe.service.SurveyService;
import com.norredex.seacon.backend.system.trans.handler.AbstractMsgHandler;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 船端 接收 oa 船级社数据
 */
@Component
public class SurveyOaHandler extends AbstractMsgHandler {

    private static final Logger log = LoggerFactory.getLogger(SurveyOaHandler.class);

    @Autowired
    private SurveyService surveyService;

    @Override
    public String getCode() {
        return "surveyOaEntity";
    }

    @Override
    public String handlerMsgData(String jsonStr) {
        try{
            log.info("【hsqe】【survey】船端接收到 oa船级社数据： {}",  jsonStr);
            JSONObject object = JSON.parseObject(jsonStr);
            // A missing key and an explicit JSON null both skip saving, while an empty array still
            // reaches saveOrUpdateBatch as an empty list.
            if(object.get("surveyList") != null){
                JSONArray surveyList = object.getJSONArray("surveyList");
                List<SurveyEntity> surveyEntityList = surveyList.toJavaList(SurveyEntity.class);
                // Whether each entity is inserted or updated is left to the service.
                surveyService.saveOrUpdateBatch(surveyEntityList);
            }
        }catch (Exception e){
            log.error("【hsqe】【survey】船端接收到 oa船级社数据处理异常：",e);
        }
        return null;
    }
}
