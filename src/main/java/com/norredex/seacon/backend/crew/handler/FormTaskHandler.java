/*
 * Turns a template message into to-do task changes. Each entry of createTaskList is sent as a
 * to-do task through the message service, then each entry of deleteTaskList has its message
 * cleared by message id and business id. Either list may be absent, and create entries are always
 * handled before delete entries.
 */
package com.norredex.seacon.backend.crew.handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.system.model.dto.MsgRecordDto;
import com.norredex.seacon.backend.system.service.MsgDefineService;
import com.norredex.seacon.backend.system.trans.handler.AbstractMsgHandler;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

@Component
public class FormTaskHandler extends AbstractMsgHandler {

    @Lazy
    @Autowired
    private MsgDefineService msgService;

    @Override
    public String getCode() {
        return "crewToShipByMsgFromTemplate";
    }

    @Override
    public String handlerMsgData(String jsonStr) {
        JSONObject object = JSON.parseObject(jsonStr);
        if (object.get("createTaskList") != null) {
            List<MsgRecordDto> createTaskList = object.getJSONArray("createTaskList").toJavaList(MsgRecordDto.class);
            // 没有当前登录用户时以用户1作为发送者
            createTaskList.stream().forEach(msgRecordDto -> {
                // The sender is the current user's id parsed as a long, or 1 when SecurityUtil
                // returns an empty id. A non-numeric id would make parseLong throw and stop the
                // remaining sends.
                msgService.sendToDoTask(msgRecordDto.getMsgId()
                        , StringUtils.isNotEmpty(SecurityUtil.getUserId()) ? Long.parseLong(SecurityUtil.getUserId()) : 1L
                        , msgRecordDto.getReceiverId()
                        , msgRecordDto.getBusId()
                        , msgRecordDto.getParaMap());
            });
        }

        if (object.get("deleteTaskList") != null) {
            List<MsgRecordDto> deleteTaskList = object.getJSONArray("deleteTaskList").toJavaList(MsgRecordDto.class);
            deleteTaskList.stream().forEach(msgRecordDto -> {
                msgService.clearMsg(msgRecordDto.getMsgId(), msgRecordDto.getBusId());
            });
        }
        return null;
    }
}
