package com.norredex.seacon.backend.system.service.impl;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.seacon.backend.system.dao.DataTransLogMapper;
import com.norredex.seacon.backend.system.model.entity.DataTransLogEntity;
import com.norredex.seacon.backend.system.model.entity.PhotoMessageEntity;
import com.norredex.seacon.backend.system.model.query.DataTransLogQuery;
import com.norredex.seacon.backend.system.model.vo.DataTransLogVo;
import com.norredex.seacon.backend.system.service.DataTransLogService;
import com.norredex.seacon.backend.system.service.PhotoMessageService;
import com.norredex.seacon.backend.system.trans.buffer.TopicBuffer;
import com.norredex.seacon.backend.system.trans.dto.DataTransDto;
import com.norredex.seacon.backend.system.trans.handler.SendUtil;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import lombok.extern.slf4j.Slf4j;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.eclipse.paho.mqttv5.common.MqttException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 数据同步日志 服务实现类。One row per message and target: syncType 1 for a message this side
 * sent (syncStatus false until the target's receipt), 2 for a message it received (synced on
 * arrival). A log is identified by content code, business id, target and business version.
 */
@Slf4j
@Service
public class DataTransLogServiceImpl extends BaseServiceImpl<DataTransLogMapper, DataTransLogEntity> implements DataTransLogService {

    /** 发送 */
    private static final int SYNC_TYPE_SEND = 1;

    /** 接收 */
    private static final int SYNC_TYPE_RECEIVE = 2;

    /** Unacknowledged sends are resent up to this many times. */
    private static final int MAX_RESEND_TIMES = 3;

    /** A send counts as unacknowledged once it is older than this. */
    private static final long RESEND_AFTER_MINUTES = 10;

    @Value("${ship.code}")
    private String shipCode;

    @Autowired
    private PhotoMessageService photoMessageService;

    @Autowired
    private TopicBuffer topicBuffer;

    @Autowired
    @Lazy
    private SendUtil sendUtil;

    @Override
    public IPage<DataTransLogVo> getPageList(DataTransLogQuery params) {
        Page<DataTransLogVo> page = new Page<>(params.getPageNum(), params.getPageSize());
        return baseMapper.getPageList(page, params);
    }

    @Override
    public boolean add(DataTransLogEntity logEntity) {
        if (logEntity == null) {
            return false;
        }
        if (logEntity.getSyncTime() == null) {
            logEntity.setSyncTime(LocalDateTime.now());
        }
        return this.save(logEntity);
    }

    @Override
    public boolean update(DataTransLogEntity logEntity) {
        if (logEntity == null || logEntity.getId() == null) {
            return false;
        }
        return this.updateById(logEntity);
    }

    @Override
    public boolean batchAdd(List<DataTransLogEntity> logEntities) {
        if (CollectionUtils.isEmpty(logEntities)) {
            return false;
        }
        logEntities.stream().filter(it -> it.getSyncTime() == null).forEach(it -> it.setSyncTime(LocalDateTime.now()));
        return this.saveBatch(logEntities);
    }

    /**
     * Entries whose log already exists (same content, business id, target and version) update it;
     * the others are inserted.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean batchSaveOrUpdate(List<DataTransLogEntity> logEntities) {
        if (CollectionUtils.isEmpty(logEntities)) {
            return false;
        }
        List<DataTransLogEntity> existing = baseMapper.getByUnique(logEntities);
        if (existing != null) {
            for (DataTransLogEntity entity : logEntities) {
                if (entity.getId() != null) {
                    continue;
                }
                existing.stream().filter(old -> sameKey(old, entity)).findFirst()
                        .ifPresent(old -> entity.setId(old.getId()));
            }
        }
        logEntities.stream().filter(it -> it.getSyncTime() == null).forEach(it -> it.setSyncTime(LocalDateTime.now()));
        return this.saveOrUpdateBatch(logEntities);
    }

    @Override
    public DataTransLogEntity createLog(String topic, String sender, String receiver, DataTransDto content) throws MqttException {
        return createLog(Boolean.FALSE, topic, sender, receiver, content);
    }

    /**
     * Logs a message sent to receiver. With ignore true, a message already logged for this
     * receiver and version is not logged again and the existing log is returned; otherwise every
     * call adds a row.
     */
    @Override
    public DataTransLogEntity createLog(Boolean ignore, String topic, String sender, String receiver, DataTransDto content) throws MqttException {
        if (content == null) {
            return null;
        }
        if (Boolean.TRUE.equals(ignore)) {
            DataTransLogEntity existing = findLog(SYNC_TYPE_SEND, content.getCode(), content.getBsId(), receiver, content.getVersion());
            if (existing != null) {
                return existing;
            }
        }
        DataTransLogEntity entity = new DataTransLogEntity();
        entity.setSyncTime(LocalDateTime.now());
        entity.setSyncType(SYNC_TYPE_SEND);
        entity.setSyncModel(getModel(topic));
        entity.setSyncContent(content.getCode());
        entity.setBsId(content.getBsId());
        entity.setBsVersion(content.getVersion());
        entity.setVesselVersion(content.getVersion());
        entity.setOriginalId(StringUtils.isBlank(sender) ? shipCode : sender);
        entity.setTargetId(receiver);
        entity.setDataSize(dataSize(content));
        entity.setFileSize(fileSize(content.getPicCodes()));
        entity.setSyncStatus(Boolean.FALSE);
        entity.setResendTimes(0);
        this.save(entity);
        return entity;
    }

    /**
     * Logs a received message as synced. Receiving the same message again refreshes its log rather
     * than adding one, so content, business id, target and version stay unique on this side.
     */
    @Override
    public boolean saveLogForReceive(DataTransDto mqttMessage) {
        if (mqttMessage == null) {
            return false;
        }
        DataTransLogEntity entity = findLog(SYNC_TYPE_RECEIVE, mqttMessage.getCode(), mqttMessage.getBsId(), shipCode, mqttMessage.getVersion());
        if (entity == null) {
            entity = new DataTransLogEntity();
            entity.setSyncType(SYNC_TYPE_RECEIVE);
            entity.setSyncContent(mqttMessage.getCode());
            entity.setBsId(mqttMessage.getBsId());
            entity.setBsVersion(mqttMessage.getVersion());
            entity.setTargetId(shipCode);
            entity.setFileSize(0L);
            entity.setResendTimes(0);
        }
        entity.setSyncTime(LocalDateTime.now());
        // Received data messages all arrive on the data trans channel.
        entity.setSyncModel(topicBuffer.getDataTrans());
        entity.setVesselVersion(mqttMessage.getVersion());
        entity.setOriginalId(mqttMessage.getOrigin());
        entity.setDataSize(dataSize(mqttMessage));
        entity.setSyncStatus(Boolean.TRUE);
        return this.saveOrUpdate(entity);
    }

    /**
     * The channel part of a topic: its last segment, e.g. "seacon/ship/dataTrans" gives
     * "dataTrans". A text without slashes is returned as it is.
     */
    @Override
    public String getModel(String topic) {
        if (StringUtils.isBlank(topic)) {
            return null;
        }
        String trimmed = StringUtils.removeEnd(topic.trim(), "/");
        int slash = trimmed.lastIndexOf('/');
        return slash < 0 ? trimmed : trimmed.substring(slash + 1);
    }

    /**
     * Applies a receipt: sent logs of content fieldName and business id id to target status are
     * marked synced (syncFlag is the acknowledged version; those up to it are marked, all of them
     * when it is null).
     */
    @Override
    public boolean updateSyncStatus(String fieldName, String id, String status, Integer syncFlag) {
        if (StringUtils.isBlank(fieldName) || StringUtils.isBlank(id)) {
            return false;
        }
        return this.update(new LambdaUpdateWrapper<DataTransLogEntity>()
                .eq(DataTransLogEntity::getSyncType, SYNC_TYPE_SEND)
                .eq(DataTransLogEntity::getSyncContent, fieldName)
                .eq(DataTransLogEntity::getBsId, id)
                .eq(StringUtils.isNotBlank(status), DataTransLogEntity::getTargetId, status)
                .le(syncFlag != null, DataTransLogEntity::getBsVersion, syncFlag)
                .set(DataTransLogEntity::getSyncStatus, Boolean.TRUE));
    }

    /**
     * Resends each message this side sent that its target has not acknowledged after
     * RESEND_AFTER_MINUTES, at most MAX_RESEND_TIMES times, and counts the attempt on its log.
     * Only the newest version of a business record is resent.
     */
    @Override
    public void resend() {
        List<DataTransLogEntity> pending = this.list(new LambdaQueryWrapper<DataTransLogEntity>()
                .eq(DataTransLogEntity::getSyncType, SYNC_TYPE_SEND)
                .eq(DataTransLogEntity::getSyncStatus, Boolean.FALSE)
                .lt(DataTransLogEntity::getSyncTime, LocalDateTime.now().minusMinutes(RESEND_AFTER_MINUTES))
                .orderByDesc(DataTransLogEntity::getBsVersion));
        List<String> done = new ArrayList<>();
        for (DataTransLogEntity entity : pending) {
            String key = entity.getSyncContent() + "/" + entity.getBsId() + "/" + entity.getTargetId();
            if (done.contains(key)) {
                continue;
            }
            done.add(key);
            if (entity.getResendTimes() == null || entity.getResendTimes() >= MAX_RESEND_TIMES) {
                continue;
            }
            try {
                sendUtil.reSendMsg(entity.getSyncContent(), entity.getBsId(), entity.getTargetId());
            } catch (Exception e) {
                log.warn("resend {} failed: {}", key, e.getMessage());
            }
            entity.setResendTimes((entity.getResendTimes() == null ? 0 : entity.getResendTimes()) + 1);
            this.updateById(entity);
        }
    }

    private DataTransLogEntity findLog(int syncType, String code, String bsId, String target, Integer version) {
        List<DataTransLogEntity> list = this.list(new LambdaQueryWrapper<DataTransLogEntity>()
                .eq(DataTransLogEntity::getSyncType, syncType)
                .eq(DataTransLogEntity::getSyncContent, code)
                .eq(DataTransLogEntity::getBsId, bsId)
                .eq(DataTransLogEntity::getTargetId, target)
                .eq(version != null, DataTransLogEntity::getBsVersion, version)
                .isNull(version == null, DataTransLogEntity::getBsVersion)
                .orderByDesc(DataTransLogEntity::getId));
        return list.isEmpty() ? null : list.get(0);
    }

    private static boolean sameKey(DataTransLogEntity a, DataTransLogEntity b) {
        return Objects.equals(a.getSyncContent(), b.getSyncContent())
                && Objects.equals(a.getBsId(), b.getBsId())
                && Objects.equals(a.getTargetId(), b.getTargetId())
                && Objects.equals(a.getBsVersion(), b.getBsVersion());
    }

    private static Long dataSize(DataTransDto content) {
        return (long) JSON.toJSONString(content.getData()).getBytes(StandardCharsets.UTF_8).length;
    }

    /**
     * Total size of the message's pictures that are stored on this side.
     */
    private Long fileSize(List<String> picCodes) {
        if (CollectionUtils.isEmpty(picCodes)) {
            return 0L;
        }
        List<PhotoMessageEntity> photos = photoMessageService.getByCode(picCodes);
        return photos == null ? 0L : photos.stream().map(PhotoMessageEntity::getSize).filter(Objects::nonNull)
                .mapToLong(Long::longValue).sum();
    }
}
