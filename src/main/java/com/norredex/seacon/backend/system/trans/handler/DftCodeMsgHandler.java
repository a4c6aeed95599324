/*
 * Receives defect code lists on the defect code topic. The payload is parsed as protobuf
 * DftCodeList bytes and handed whole to DefectCodeService.getDftFromMqtt. Parse and save failures
 * are caught separately and logged, so a bad message is dropped and the next one is handled as
 * usual.
 */
package com.norredex.seacon.backend.system.trans.handler;

import com.example.DftCodeProto;
import com.norredex.seacon.backend.system.service.DefectCodeService;
import com.norredex.seacon.backend.system.trans.buffer.TopicBuffer;
import com.norredex.seacon.backend.system.trans.service.IMsgHandler;

import org.eclipse.paho.mqttv5.common.MqttMessage;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 缺陷代码主题：消息体是 DftCodeProto.DftCodeList（岸端 DefectCodeServiceImpl.transCodeToShip 发出），
 * 交给 DefectCodeService 入库。
 */
@Component
public class DftCodeMsgHandler implements IMsgHandler {

    private static final Logger log = LoggerFactory.getLogger(DftCodeMsgHandler.class);

    @Autowired
    private TopicBuffer topicBuffer;

    @Autowired
    private DefectCodeService defectCodeService;

    @Override
    public String getTopic() {
        return topicBuffer.getDftCode();
    }

    @Override
    public void handleMessage(String topic, MqttMessage mqttMessage) {
        DftCodeProto.DftCodeList dftCodeList;
        try {
            // parseFrom reads the raw bytes with no charset step; a malformed payload throws and
            // lands in the catch below.
            dftCodeList = DftCodeProto.DftCodeList.parseFrom(mqttMessage.getPayload());
        } catch (Exception e) {
            log.error("defect code message on {} is no DftCodeList: {}", topic, e.getMessage());
            return;
        }
        try {
            defectCodeService.getDftFromMqtt(dftCodeList);
        } catch (Exception e) {
            // mouId and version identify the list that failed to save; the exception goes last, so
            // SLF4J logs its stack trace.
            log.error("defect codes of mou {} v{} not saved", dftCodeList.getMouId(), dftCodeList.getVersion(), e);
        }
    }
}
