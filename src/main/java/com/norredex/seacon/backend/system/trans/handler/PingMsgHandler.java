/*
 * Records the arrival time of every message on the ping topic in OnlineStatusBuffer's static pong
 * time. The payload is never read, so any message counts as a reply.
 */
package com.norredex.seacon.backend.system.trans.handler;

import com.norredex.seacon.backend.buffer.OnlineStatusBuffer;
import com.norredex.seacon.backend.system.trans.buffer.TopicBuffer;
import com.norredex.seacon.backend.system.trans.service.IMsgHandler;

import org.eclipse.paho.mqttv5.common.MqttMessage;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 在线检测主题：岸端的每条消息记为本船最近一次收到回应的时间（OnlineStatusBuffer.getIfOnLine
 * 据此判断船岸是否在线）。消息体不读。
 */
@Component
public class PingMsgHandler implements IMsgHandler {

    private static final Logger log = LoggerFactory.getLogger(PingMsgHandler.class);

    @Autowired
    private TopicBuffer topicBuffer;

    @Override
    public String getTopic() {
        return topicBuffer.getPing();
    }

    @Override
    public void handleMessage(String topic, MqttMessage mqttMessage) {
        // Each call overwrites the previous value with the current wall-clock milliseconds.
        OnlineStatusBuffer.setLastPongTimeCache(System.currentTimeMillis());
        log.debug("ping on {}", topic);
    }
}
