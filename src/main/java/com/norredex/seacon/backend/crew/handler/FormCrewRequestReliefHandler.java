/*
 * Upserts the relief request carried under crewRequestReliefInfoApprove, inserting or updating by
 * its id; without that key nothing is written, and null is returned either way.
 */
package com.norredex.seacon.backend.crew.handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norredex.seacon.backend.crew.model.entity.CrewRequestReliefInfo;
import com.norredex.seacon.backend.crew.service.CrewRequestReliefService;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.trans.handler.AbstractMsgHandler;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class FormCrewRequestReliefHandler extends AbstractMsgHandler {

    @Autowired
    private CrewRequestReliefService crewRequestReliefService;

    @Override
    public String getCode() {
        // Constant code naming the message type this handler takes.
        return "crewRequestReliefFromTemplate";
    }

    @Override
    public String handlerMsgData(String jsonStr) throws BusinessException {
        JSONObject object = JSON.parseObject(jsonStr);
        if(object.get("crewRequestReliefInfoApprove")!=null){
            CrewRequestReliefInfo crewRequestReliefInfoApprove = object.getJSONObject("crewRequestReliefInfoApprove").toJavaObject(CrewRequestReliefInfo.class);
            // saveOrUpdate inserts when the id is null or not found and updates otherwise; this
            // method adds no transaction of its own.
            crewRequestReliefService.saveOrUpdate(crewRequestReliefInfoApprove);
        }

        return null;
    }
}
