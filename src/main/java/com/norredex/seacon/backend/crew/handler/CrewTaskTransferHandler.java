/*
 * Handles incoming messages with code crewTaskTransfer by reading the newUser array from the JSON
 * payload and asking MsgRecordService to transfer tasks for each listed user id.
 */
package com.norredex.seacon.backend.crew.handler;

import cn.hutool.core.collection.CollectionUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.service.MsgRecordService;
import com.norredex.seacon.backend.system.trans.handler.AbstractMsgHandler;

import java.util.HashSet;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class CrewTaskTransferHandler extends AbstractMsgHandler {

    @Autowired
    private MsgRecordService msgRecordService;

    @Override
    public String getCode() {
        return "crewTaskTransfer";
    }

    @Override
    public String handlerMsgData(String jsonStr) throws BusinessException {
        JSONObject object = JSON.parseObject(jsonStr);
        JSONArray newUser = object.getJSONArray("newUser");
        if (CollectionUtil.isNotEmpty(newUser)) {
            // Copying into a HashSet drops duplicate ids, so a user listed twice is transferred
            // once, and the processing order is not guaranteed. A missing or empty newUser array
            // skips all work.
            Set<Long> ids = new HashSet<>(newUser.toJavaList(Long.class));
            ids.forEach(t -> msgRecordService.transferTasks(t));
        }
        return null;
    }
}
