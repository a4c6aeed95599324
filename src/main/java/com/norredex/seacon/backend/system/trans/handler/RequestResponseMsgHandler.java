/*
 * Decodes each message on the request-response topic as UTF-8 JSON into a RequestResponseDto and
 * hands it to ReqResDispatcher.dispatch. Bad JSON and a payload that parses to null are logged and
 * dropped before dispatch. Errors from dispatch are caught so that the handler thread keeps
 * running. An IllegalArgumentException is logged as a warning naming the sender, and any other
 * exception is logged as an error with its stack trace.
 */
package com.norredex.seacon.backend.system.trans.handler;

import com.alibaba.fastjson.JSON;
import com.norredex.seacon.backend.system.trans.buffer.TopicBuffer;
import com.norredex.seacon.backend.system.trans.dispatcher.ReqResDispatcher;
import com.norredex.seacon.backend.system.trans.dto.RequestResponseDto;
import com.norredex.seacon.backend.system.trans.service.IMsgHandler;

import java.nio.charset.StandardCharsets;

import org.eclipse.paho.mqttv5.common.MqttMessage;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 请求回复主题：消息体是 JSON 格式的 RequestResponseDto，按其 code 交给 ReqResDispatcher 找到的
 * AbstractRequestResponseHandler，由它回复请求方。
 */
@Component
public class RequestResponseMsgHandler implements IMsgHandler {

    private static final Logger log = LoggerFactory.getLogger(RequestResponseMsgHandler.class);

    @Autowired
    private TopicBuffer topicBuffer;

    @Autowired
    private ReqResDispatcher reqResDispatcher;

    @Override
    public String getTopic() {
        return topicBuffer.getRequestResponseMsg();
    }

    @Override
    public void handleMessage(String topic, MqttMessage mqttMessage) {
        RequestResponseDto dto;
        try {
            dto = JSON.parseObject(new String(mqttMessage.getPayload(), StandardCharsets.UTF_8), RequestResponseDto.class);
        } catch (Exception e) {
            log.error("request message on {} is no RequestResponseDto: {}", topic, e.getMessage());
            return;
        }
        // A payload such as the JSON literal null parses without throwing, so without this guard
        // dispatch would receive null.
        if (dto == null) {
            log.warn("empty request message on {}", topic);
            return;
        }
        try {
            reqResDispatcher.dispatch(dto);
        } catch (IllegalArgumentException e) {
            log.warn("request message on {} from {} dropped: {}", topic, dto.getOrigin(), e.getMessage());
        } catch (Exception e) {
            log.error("request message {} from {} on {} failed", dto.getCode(), dto.getOrigin(), topic, e);
        }
    }
}
