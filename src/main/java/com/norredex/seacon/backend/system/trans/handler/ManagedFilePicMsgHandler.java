/*
 * Marks local picture records as synced when a ManagedFilePicList arrives on the
 * managed-file-picture topic. The protobuf payload is turned into entities by
 * ManagedFilePicService.fromProtoList, each entity's flag is set to true, and the whole list is
 * written back in one batch update. A payload that fails to parse, or one that yields no pictures,
 * ends the call with nothing written.
 */
package com.norredex.seacon.backend.system.trans.handler;

import com.example.ManagedFilePicProto;
import com.norredex.seacon.backend.system.model.entity.ManagedFilePic;
import com.norredex.seacon.backend.system.service.ManagedFilePicService;
import com.norredex.seacon.backend.system.trans.buffer.TopicBuffer;
import com.norredex.seacon.backend.system.trans.service.IMsgHandler;

import java.util.List;

import org.eclipse.paho.mqttv5.common.MqttMessage;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 托管文件图片主题：消息体是 ManagedFilePicProto.ManagedFilePicList，列出对方已同步的图片
 * （ManagedFilePicServiceImpl.resPicInfos 发出），在本地标为已同步。
 */
@Component
public class ManagedFilePicMsgHandler implements IMsgHandler {

    private static final Logger log = LoggerFactory.getLogger(ManagedFilePicMsgHandler.class);

    @Autowired
    private TopicBuffer topicBuffer;

    @Autowired
    private ManagedFilePicService managedFilePicService;

    @Override
    public String getTopic() {
        return topicBuffer.getManagedFilePic();
    }

    @Override
    public void handleMessage(String topic, MqttMessage mqttMessage) {
        List<ManagedFilePic> pics;
        try {
            // Parsing and conversion share one try, so an error from either one drops the message
            // after logging only the exception text.
            pics = managedFilePicService.fromProtoList(ManagedFilePicProto.ManagedFilePicList.parseFrom(mqttMessage.getPayload()));
        } catch (Exception e) {
            log.error("managed file pic message on {} is no ManagedFilePicList: {}", topic, e.getMessage());
            return;
        }
        if (pics.isEmpty()) {
            return;
        }
        pics.forEach(pic -> pic.setSyncedFlag(true));
        // A failed batch is only logged; the message is not retried by this handler.
        if (!managedFilePicService.batchUpdateSyncedFlag(pics)) {
            log.error("synced flag of {} pics from {} not saved", pics.size(), topic);
        }
    }
}
