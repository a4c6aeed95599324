/*
 * Publishes a RequestResponseDto over MQTT to each ship in its target list, taking each ship's
 * topic from TopicBuffer.
 */
package com.norredex.seacon.backend.system.trans.handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.norredex.mqtt.service.IMqttTools;
import com.norredex.seacon.backend.system.trans.buffer.TopicBuffer;
import com.norredex.seacon.backend.system.trans.dto.RequestResponseDto;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

@Component
public class RequestResponseSendUtil {

    private static final Logger log = LoggerFactory.getLogger(RequestResponseSendUtil.class);

    @Autowired
    @Lazy
    private IMqttTools mqttTool;

    @Autowired
    TopicBuffer topicBuffer;

    public void sendMsg(RequestResponseDto requestResponseDto){
        // The message is serialized once for all targets. WriteMapNullValue keeps null fields as
        // JSON null, and getBytes uses the platform default charset.
        byte[] content = JSON.toJSONString(requestResponseDto, SerializerFeature.WriteMapNullValue).getBytes();

        for(String target : requestResponseDto.getTargetList()){
            String topic = topicBuffer.getTopic(target,topicBuffer.getRequestResponseMsg());
            try {
                mqttTool.publish(false, 0, topic, content);
            } catch (Exception e) {
                log.error("send msg error", e);
            }
        }
    }
}
