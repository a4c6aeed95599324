/*
 * Processes managed file messages. ManagedFileService converts the protobuf ManagedFileList
 * payload into ManageFileTransDto items. Each receipt item marks send logs as synced and goes to
 * DataResDispatcher, while items with any other action are only logged. Each receipt runs in its
 * own try block, so one failing item does not stop the rest of the list.
 */
package com.norredex.seacon.backend.system.trans.handler;

import com.example.ManagedFileProto;
import com.norredex.seacon.backend.system.model.dto.ManageFileTransDto;
import com.norredex.seacon.backend.system.service.DataTransLogService;
import com.norredex.seacon.backend.system.service.ManagedFileService;
import com.norredex.seacon.backend.system.trans.buffer.TopicBuffer;
import com.norredex.seacon.backend.system.trans.dispatcher.DataResDispatcher;
import com.norredex.seacon.backend.system.trans.service.IMsgHandler;

import java.util.List;

import org.eclipse.paho.mqttv5.common.MqttMessage;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 托管文件主题：消息体是 ManagedFileProto.ManagedFileList。回执（action 1，对方已收到某业务数据的
 * 某版本）把发送日志标为已同步，并交给 DataResDispatcher 按 fileCode 找到的 DataResHandler。
 */
@Component
public class ManagedFileMsgHandler implements IMsgHandler {

    private static final Logger log = LoggerFactory.getLogger(ManagedFileMsgHandler.class);

    /** 版本回执（ManagedFileServiceImpl.resFileInfo 发出） */
    private static final int ACTION_RECEIPT = 1;

    @Autowired
    private TopicBuffer topicBuffer;

    @Autowired
    private ManagedFileService managedFileService;

    @Autowired
    private DataTransLogService dataTransLogService;

    @Autowired
    private DataResDispatcher dataResDispatcher;

    @Override
    public String getTopic() {
        return topicBuffer.getManagedFile();
    }

    @Override
    public void handleMessage(String topic, MqttMessage mqttMessage) {
        List<ManageFileTransDto> items;
        try {
            // Parsing and conversion share one try, so a malformed payload drops the whole list
            // before any item is handled.
            items = managedFileService.fromProtoList(ManagedFileProto.ManagedFileList.parseFrom(mqttMessage.getPayload()));
        } catch (Exception e) {
            log.error("managed file message on {} is no ManagedFileList: {}", topic, e.getMessage());
            return;
        }
        for (ManageFileTransDto item : items) {
            // Example: a list of [receipt, action 2, receipt] handles the first and third items
            // and only logs the second.
            if (item.getAction() != ACTION_RECEIPT) {
                log.info("managed file {} {} v{} with action {} on {} not handled here",
                        item.getFileCode(), item.getFileValue(), item.getVersion(), item.getAction(), topic);
                continue;
            }
            try {
                // The receipt names the sending ship, not the side that acknowledges, so the sent
                // logs of every target up to this version are marked.
                dataTransLogService.updateSyncStatus(item.getFileCode(), item.getFileValue(), null, item.getVersion());
                // Dispatch follows the log update, so the handler sees the logs already marked; if
                // the update throws, dispatch is skipped for that item.
                dataResDispatcher.dispatch(item);
            } catch (Exception e) {
                log.error("receipt of {} {} v{} failed", item.getFileCode(), item.getFileValue(), item.getVersion(), e);
            }
        }
    }
}
