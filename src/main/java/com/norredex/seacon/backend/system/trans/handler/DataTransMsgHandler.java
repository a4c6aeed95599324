/*
 * Handles messages on the data transfer topic code that TopicBuffer supplies. handleMessage
 * decodes the UTF-8 JSON payload into DataTransDto and passes it to DataTransDispatcher. Decoding
 * and dispatch are guarded separately, so a failure in either ends in a log line rather than an
 * exception to the MQTT caller.
 */
package com.norredex.seacon.backend.system.trans.handler;

import com.alibaba.fastjson.JSON;
import com.norredex.seacon.backend.system.trans.buffer.TopicBuffer;
import com.norredex.seacon.backend.system.trans.dispatcher.DataTransDispatcher;
import com.norredex.seacon.backend.system.trans.dto.DataTransDto;
import com.norredex.seacon.backend.system.trans.service.IMsgHandler;

import java.nio.charset.StandardCharsets;

import org.eclipse.paho.mqttv5.common.MqttMessage;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 数据传输主题：消息体是 JSON 格式的 DataTransDto，按其 code 交给 DataTransDispatcher 找到的
 * AbstractMsgHandler（它处理数据、保存版本并记录接收日志）。
 */
@Component
public class DataTransMsgHandler implements IMsgHandler {

    private static final Logger log = LoggerFactory.getLogger(DataTransMsgHandler.class);

    @Autowired
    private TopicBuffer topicBuffer;

    @Autowired
    private DataTransDispatcher dataTransDispatcher;

    @Override
    public String getTopic() {
        return topicBuffer.getDataTrans();
    }

    /**
     * A message that cannot be read or handled is logged and dropped; the next one is handled as
     * usual.
     */
    @Override
    public void handleMessage(String topic, MqttMessage mqttMessage) {
        DataTransDto dataTransDto;
        try {
            // The payload bytes are read as UTF-8 text before JSON parsing, so the sender must
            // encode the JSON in UTF-8.
            dataTransDto = JSON.parseObject(new String(mqttMessage.getPayload(), StandardCharsets.UTF_8), DataTransDto.class);
        } catch (Exception e) {
            log.error("data trans message on {} is no DataTransDto: {}", topic, e.getMessage());
            return;
        }
        // A payload that parses to nothing yields null instead of throwing, so it needs its own
        // check.
        if (dataTransDto == null) {
            log.warn("empty data trans message on {}", topic);
            return;
        }
        try {
            dataTransDispatcher.dispatch(dataTransDto);
        } catch (IllegalArgumentException e) {
            log.warn("data trans message on {} dropped: {} (bsId {})", topic, e.getMessage(), dataTransDto.getBsId());
        } catch (Exception e) {
            log.error("data trans message {} {} on {} failed", dataTransDto.getCode(), dataTransDto.getBsId(), topic, e);
        }
    }
}
