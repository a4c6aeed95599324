/*
 * Publishes DataTransDto messages over MQTT, versions each record and keeps a resend cache.
 * sendMsg fills in the origin and an empty picture list, bumps the version through
 * ManagedFileService and caches the message under code and bsId. It then publishes once per
 * distinct topic and writes one log row per target. reSendMsg copies the cached message for a
 * single target and sends it again with the same version. Publish and log failures are caught and
 * logged rather than thrown.
 */
package com.norredex.seacon.backend.system.trans.handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.norredex.mqtt.service.IMqttTools;
import com.norredex.seacon.backend.system.model.entity.ManagedFile;
import com.norredex.seacon.backend.system.service.DataTransLogService;
import com.norredex.seacon.backend.system.service.ManagedFileService;
import com.norredex.seacon.backend.system.trans.buffer.TopicBuffer;
import com.norredex.seacon.backend.system.trans.dto.DataTransDto;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

/**
 * 数据传输发送工具：给业务数据加上来源和版本，发布到每个目标的数据传输主题，并记录传输日志。
 * 版本记在 ManagedFile（fileCode = code，fileValue = bsId，shipId = 本船），saveOrUpdateVersion
 * 传 null 版本即自增；日志由 DataTransLogService.createLog 按目标各写一条（它只记日志，发布在这里做）。
 */
@Component
public class SendUtil {

    private static final Logger log = LoggerFactory.getLogger(SendUtil.class);

    /** 最近发送的消息保留条数，供重发使用 */
    private static final int SENT_CACHE_SIZE = 500;

    @Autowired
    @Lazy
    private IMqttTools mqttTool;

    @Autowired
    private TopicBuffer topicBuffer;

    @Autowired
    @Lazy
    private ManagedFileService managedFileService;

    @Autowired
    @Lazy
    private DataTransLogService dataTransLogService;

    @Value("${ship.code}")
    private String shipCode;

    /** code + bsId -> 最近一次发送的消息 */
    private final Map<String, DataTransDto> sentCache = Collections.synchronizedMap(
            new LinkedHashMap<String, DataTransDto>(16, 0.75f, true) {
                // The map is access-ordered, so each get or put moves a key to the end. Once a put
                // brings the size to 501, the least recently used entry is evicted, which leaves
                // at most 500 records that can be resent. The synchronized wrapper matters because
                // even get reorders an access-ordered map.
                @Override
                protected boolean removeEldestEntry(Map.Entry<String, DataTransDto> eldest) {
                    return size() > SENT_CACHE_SIZE;
                }
            });

    /**
     * 发送数据：来源为空时取本船代码，版本按 code + bsId 自增，逐个目标发布
     */
    public void sendMsg(DataTransDto dataTransDto) {
        if (dataTransDto.getOrigin() == null) {
            dataTransDto.setOrigin(shipCode);
        }
        if (dataTransDto.getPicCodes() == null) {
            dataTransDto.setPicCodes(new ArrayList<>());
        }
        // The version is bumped before targets are checked, so a message with no targets still
        // uses up a version and stays cached.
        dataTransDto.setVersion(nextVersion(dataTransDto.getCode(), dataTransDto.getBsId()));
        // Example key: code "A" with bsId "7" gives "A/7". A later send of the same record
        // replaces the entry, so a resend repeats the latest cached version.
        sentCache.put(cacheKey(dataTransDto.getCode(), dataTransDto.getBsId()), dataTransDto);

        List<String> targets = dataTransDto.getTargetList();
        if (targets == null || targets.isEmpty()) {
            log.warn("data trans {} {} has no target", dataTransDto.getCode(), dataTransDto.getBsId());
            return;
        }
        // 主题可能与目标无关（TopicBuffer.getTopic 只用前缀），同一主题只发布一次，日志按目标各记一条
        Set<String> publishedTopics = new HashSet<>();
        for (String target : targets) {
            String topic = topicBuffer.getTopic(target, topicBuffer.getDataTrans());
            if (publishedTopics.add(topic)) {
                publish(topic, dataTransDto);
            }
            saveLog(topic, target, dataTransDto);
        }
    }

    /**
     * 把某业务数据最近一次发送的消息重新发给指定目标
     */
    public void reSendMsg(String fileCode, String fileValue, String target) {
        // Only the latest send per record is kept, and only while it is among the 500 cached
        // entries; otherwise the call fails with IllegalStateException.
        DataTransDto sent = sentCache.get(cacheKey(fileCode, fileValue));
        if (sent == null) {
            throw new IllegalStateException("no sent message for " + fileCode + "/" + fileValue);
        }
        // A fresh DTO leaves the cached message's own target list untouched while this one names
        // only the given target. The version is reused, not bumped.
        DataTransDto dataTransDto = new DataTransDto();
        dataTransDto.setCode(sent.getCode());
        dataTransDto.setBsId(sent.getBsId());
        dataTransDto.setVersion(sent.getVersion());
        dataTransDto.setOrigin(sent.getOrigin());
        dataTransDto.setPicCodes(sent.getPicCodes());
        dataTransDto.setData(sent.getData());
        dataTransDto.setTargetList(new ArrayList<>(Collections.singletonList(target)));
        String topic = topicBuffer.getTopic(target, topicBuffer.getDataTrans());
        publish(topic, dataTransDto);
        saveLog(topic, target, dataTransDto);
    }

    private void publish(String topic, DataTransDto dataTransDto) {
        // WriteMapNullValue writes null fields as explicit JSON nulls instead of leaving them out.
        byte[] content = JSON.toJSONString(dataTransDto, SerializerFeature.WriteMapNullValue)
                .getBytes(StandardCharsets.UTF_8);
        try {
            mqttTool.publish(false, 1, topic, content);
            log.info("data trans sent, topic:{}, code:{}, bsId:{}, version:{}",
                    topic, dataTransDto.getCode(), dataTransDto.getBsId(), dataTransDto.getVersion());
        } catch (Exception e) {
            // The error is swallowed, so the caller goes on to write the log row and handle the
            // next target.
            log.error("data trans send error, topic:{}, code:{}, bsId:{}", topic, dataTransDto.getCode(), dataTransDto.getBsId(), e);
        }
    }

    /**
     * 记录发给某目标的传输日志
     */
    private void saveLog(String topic, String target, DataTransDto dataTransDto) {
        try {
            // A log row is written per target whether or not the publish succeeded, because
            // publish reports no result.
            dataTransLogService.createLog(topic, dataTransDto.getOrigin(), target, dataTransDto);
        } catch (Exception e) {
            log.error("data trans log error, code:{}, bsId:{}", dataTransDto.getCode(), dataTransDto.getBsId(), e);
        }
    }

    /**
     * 本船该业务数据的版本加一并返回新版本
     */
    private Integer nextVersion(String code, String bsId) {
        ManagedFile managedFile = new ManagedFile();
        managedFile.setFileCode(code);
        managedFile.setFileValue(bsId);
        managedFile.setShipId(shipCode);
        // A null version makes saveOrUpdateVersion increment the stored version. The new value is
        // then read back by code, bsId and ship. If no row comes back, the DTO carries a null
        // version.
        managedFile.setVersion(null);
        managedFileService.saveOrUpdateVersion(managedFile);
        ManagedFile saved = managedFileService.selectByUniqueKeys(code, bsId, shipCode);
        return saved == null ? null : saved.getVersion();
    }

    private static String cacheKey(String code, String bsId) {
        return code + "/" + bsId;
    }
}
