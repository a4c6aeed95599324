package com.norredex.seacon.backend.system.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.example.ManagedFileProto;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.mqtt.service.IMqttTools;
import com.norredex.seacon.backend.system.dao.DataTransLogMapper;
import com.norredex.seacon.backend.system.dao.ManagedFileMapper;
import com.norredex.seacon.backend.system.model.dto.ManageFileTransDto;
import com.norredex.seacon.backend.system.model.entity.DataTransLogEntity;
import com.norredex.seacon.backend.system.model.entity.ManagedFile;
import com.norredex.seacon.backend.system.model.query.ManagedFileBaseQuery;
import com.norredex.seacon.backend.system.model.vo.ManagedFileTransStateVO;
import com.norredex.seacon.backend.system.service.ManagedFileService;
import com.norredex.seacon.backend.system.trans.buffer.TopicBuffer;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import lombok.extern.slf4j.Slf4j;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.eclipse.paho.mqttv5.common.MqttException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

/**
 * 受管文件(业务数据)版本 服务实现类。A ManagedFile row holds the version of one business record
 * (fileCode + fileValue) as known for one ship: this ship's own records carry its ship code, a
 * record received from another side carries the sender's code. Version records travel as
 * ManagedFileProto.ManagedFileList messages on the managed file topic; action
 * {@value #ACTION_RECEIPT} marks a receipt ("this version arrived").
 */
@Slf4j
@Service
public class ManagedFileServiceImpl extends BaseServiceImpl<ManagedFileMapper, ManagedFile> implements ManagedFileService {

    /** 版本回执 */
    private static final int ACTION_RECEIPT = 1;

    /** Target of messages to the shore side. */
    private static final String BASE_TARGET = "base";

    /** File code of the defect code (MOU) versions. */
    private static final String MOU_FILE_CODE = "mou";

    /** Data trans log types (see DataTransLogServiceImpl). */
    private static final int SYNC_TYPE_SEND = 1;

    /** Transfer states of getTransResult. */
    private static final int TRANS_STATE_NOT_SENT = 0;
    private static final int TRANS_STATE_SENDING = 1;
    private static final int TRANS_STATE_DONE = 2;

    @Value("${ship.code}")
    private String shipCode;

    @Autowired
    @Lazy
    private IMqttTools mqttTool;

    @Autowired
    private TopicBuffer topicBuffer;

    @Autowired
    private DataTransLogMapper dataTransLogMapper;

    @Override
    public ManagedFileProto.ManagedFile toProto(ManageFileTransDto entity) {
        ManagedFileProto.ManagedFile.Builder builder = ManagedFileProto.ManagedFile.newBuilder()
                .setFileCode(StringUtils.defaultString(entity.getFileCode()))
                .setFileValue(StringUtils.defaultString(entity.getFileValue()))
                .setShipId(StringUtils.defaultString(entity.getShipId()))
                .setAction(entity.getAction());
        if (entity.getVersion() != null) {
            builder.setVersion(entity.getVersion());
        }
        return builder.build();
    }

    @Override
    public ManagedFileProto.ManagedFileList toProtoList(List<ManageFileTransDto> list) {
        ManagedFileProto.ManagedFileList.Builder builder = ManagedFileProto.ManagedFileList.newBuilder();
        if (list != null) {
            list.forEach(it -> builder.addItems(toProto(it)));
        }
        return builder.build();
    }

    @Override
    public ManageFileTransDto fromProto(ManagedFileProto.ManagedFile proto) {
        ManageFileTransDto dto = new ManageFileTransDto();
        dto.setFileCode(proto.getFileCode());
        dto.setFileValue(proto.getFileValue());
        dto.setShipId(proto.getShipId());
        dto.setVersion(proto.getVersion());
        dto.setAction(proto.getAction());
        return dto;
    }

    @Override
    public List<ManageFileTransDto> fromProtoList(ManagedFileProto.ManagedFileList protoList) {
        if (protoList == null) {
            return new ArrayList<>();
        }
        return protoList.getItemsList().stream().map(this::fromProto).collect(Collectors.toList());
    }

    @Override
    public ManagedFile getByFileCode(String fileCode) {
        if (StringUtils.isBlank(fileCode)) {
            return null;
        }
        return baseMapper.findByFileCode(fileCode);
    }

    @Override
    public List<ManagedFile> getAll() {
        return baseMapper.findAll();
    }

    @Override
    public void add(ManagedFile managedFile) {
        if (managedFile.getUpdateTime() == null) {
            managedFile.setUpdateTime(LocalDateTime.now());
        }
        baseMapper.insert(managedFile);
    }

    @Override
    public void update(ManagedFile managedFile) {
        managedFile.setUpdateTime(LocalDateTime.now());
        baseMapper.update(managedFile);
    }

    @Override
    public void delete(String fileCode) {
        if (StringUtils.isBlank(fileCode)) {
            return;
        }
        baseMapper.delete(fileCode);
    }

    @Override
    public ManagedFile selectByUniqueKeys(String fileCode, String filePicName, String loginName) {
        return baseMapper.selectByUniqueKeys(fileCode, filePicName, loginName);
    }

    /**
     * Creates the record or updates it: a given version is stored as it is, a null version adds
     * one to the stored version (a new record starts at 1).
     */
    @Override
    public synchronized void saveOrUpdateVersion(ManagedFile managedFile) {
        ManagedFile existing = baseMapper.selectByUniqueKeys(managedFile.getFileCode(), managedFile.getFileValue(), managedFile.getShipId());
        if (existing == null) {
            ManagedFile created = new ManagedFile();
            created.setFileCode(managedFile.getFileCode());
            created.setFileValue(managedFile.getFileValue());
            created.setShipId(managedFile.getShipId());
            created.setVersion(managedFile.getVersion() == null ? 1 : managedFile.getVersion());
            created.setUpdateTime(LocalDateTime.now());
            baseMapper.insert(created);
            managedFile.setVersion(created.getVersion());
            return;
        }
        int version = managedFile.getVersion() != null ? managedFile.getVersion()
                : (existing.getVersion() == null ? 0 : existing.getVersion()) + 1;
        existing.setVersion(version);
        existing.setUpdateTime(LocalDateTime.now());
        baseMapper.updateById(existing);
        managedFile.setVersion(version);
    }

    /**
     * Sends this ship's version of the MOU with id fromVersion to the shore side, with action
     * toVersion (the defect code page sends 2, asking the shore for that MOU's defect codes).
     */
    @Override
    public void transVersionToBase(int fromVersion, int toVersion) throws MqttException {
        String mouId = String.valueOf(fromVersion);
        ManagedFile managedFile = baseMapper.selectByUniqueKeys(MOU_FILE_CODE, mouId, shipCode);
        ManageFileTransDto dto = managedFile == null ? new ManageFileTransDto() : new ManageFileTransDto(managedFile);
        dto.setFileCode(MOU_FILE_CODE);
        dto.setFileValue(mouId);
        dto.setShipId(shipCode);
        if (dto.getVersion() == null) {
            dto.setVersion(0);
        }
        dto.setAction(toVersion);
        publish(BASE_TARGET, Collections.singletonList(dto));
    }

    /**
     * Sends this ship's version records of the given file codes to the client, each with action
     * type (a number). Gives 1 when sent, 0 when there was nothing to send or sending failed.
     */
    @Override
    public Integer sendHandler(List<String> fileCode, String toClientId, String type) {
        if (CollectionUtils.isEmpty(fileCode) || StringUtils.isBlank(toClientId)) {
            return 0;
        }
        int action = StringUtils.isNumeric(type) && StringUtils.isNotBlank(type) ? Integer.parseInt(type) : 0;
        List<ManageFileTransDto> items = new ArrayList<>();
        for (String code : fileCode) {
            List<ManagedFile> files = this.list(new LambdaQueryWrapper<ManagedFile>()
                    .eq(ManagedFile::getFileCode, code)
                    .eq(ManagedFile::getShipId, shipCode));
            for (ManagedFile file : files) {
                ManageFileTransDto dto = new ManageFileTransDto(file);
                dto.setAction(action);
                items.add(dto);
            }
        }
        if (items.isEmpty()) {
            return 0;
        }
        try {
            publish(toClientId, items);
            return 1;
        } catch (MqttException e) {
            log.error("send managed files to {} failed", toClientId, e);
            return 0;
        }
    }

    /**
     * Records that version user of business record fileCode/payload arrived from ship
     * triggerFileName (callers pass code, bsId, version, origin ship). An older version never
     * replaces a newer one.
     */
    @Override
    public void receiveHandler(String fileCode, String payload, Integer user, String triggerFileName) {
        if (StringUtils.isBlank(fileCode) || StringUtils.isBlank(payload)) {
            return;
        }
        ManagedFile existing = baseMapper.selectByUniqueKeys(fileCode, payload, triggerFileName);
        if (existing != null && existing.getVersion() != null && user != null && existing.getVersion() > user) {
            log.info("received older version {} of {}/{} from {}, kept {}", user, fileCode, payload, triggerFileName, existing.getVersion());
            return;
        }
        ManagedFile managedFile = new ManagedFile();
        managedFile.setFileCode(fileCode);
        managedFile.setFileValue(payload);
        managedFile.setShipId(triggerFileName);
        managedFile.setVersion(user == null ? (existing == null ? 1 : existing.getVersion()) : user);
        saveOrUpdateVersion(managedFile);
    }

    /**
     * Sends the receipt for business record fileCode/to_client_id received from ship payload:
     * called as (fileValue, fileCode, target), the version being the one recorded for that ship.
     */
    @Override
    public void resFileInfo(String to_client_id, String fileCode, String payload) throws MqttException {
        ManagedFile managedFile = baseMapper.selectByUniqueKeys(fileCode, to_client_id, payload);
        ManageFileTransDto dto = managedFile == null ? new ManageFileTransDto() : new ManageFileTransDto(managedFile);
        dto.setFileCode(fileCode);
        dto.setFileValue(to_client_id);
        dto.setShipId(payload);
        dto.setAction(ACTION_RECEIPT);
        publish(payload, Collections.singletonList(dto));
    }

    /**
     * Sends receipts for several records to the client in one message.
     */
    @Override
    public void resFileInfo(String to_client_id, List<ManagedFile> filePicCode) throws MqttException {
        if (CollectionUtils.isEmpty(filePicCode)) {
            return;
        }
        List<ManageFileTransDto> items = filePicCode.stream().map(file -> {
            ManageFileTransDto dto = new ManageFileTransDto(file);
            dto.setAction(ACTION_RECEIPT);
            return dto;
        }).collect(Collectors.toList());
        publish(to_client_id, items);
    }

    /**
     * True when every message of business code fileCode sent to the client has been acknowledged.
     */
    @Override
    public Boolean ifFinishTrans(String to_client_id, String fileCode) {
        Long pending = dataTransLogMapper.selectCount(new LambdaQueryWrapper<DataTransLogEntity>()
                .eq(DataTransLogEntity::getSyncType, SYNC_TYPE_SEND)
                .eq(DataTransLogEntity::getTargetId, to_client_id)
                .eq(DataTransLogEntity::getSyncContent, fileCode)
                .eq(DataTransLogEntity::getSyncStatus, Boolean.FALSE));
        return pending == null || pending == 0;
    }

    /**
     * For each business id: 0 never sent, 1 sent and not yet acknowledged, 2 acknowledged (the
     * newest message sent decides).
     */
    @Override
    public List<ManagedFileTransStateVO> getTransResult(String fileCode, List<String> fileNameList) {
        if (StringUtils.isBlank(fileCode) || CollectionUtils.isEmpty(fileNameList)) {
            return Collections.emptyList();
        }
        List<DataTransLogEntity> logs = dataTransLogMapper.selectList(new LambdaQueryWrapper<DataTransLogEntity>()
                .eq(DataTransLogEntity::getSyncType, SYNC_TYPE_SEND)
                .eq(DataTransLogEntity::getSyncContent, fileCode)
                .in(DataTransLogEntity::getBsId, fileNameList)
                .orderByDesc(DataTransLogEntity::getSyncTime)
                .orderByDesc(DataTransLogEntity::getId));
        List<ManagedFileTransStateVO> result = new ArrayList<>();
        for (String fileValue : fileNameList) {
            DataTransLogEntity latest = logs.stream().filter(it -> fileValue.equals(it.getBsId())).findFirst().orElse(null);
            ManagedFileTransStateVO vo = new ManagedFileTransStateVO();
            vo.setFileCode(fileCode);
            vo.setFileValue(fileValue);
            vo.setTransState(latest == null ? TRANS_STATE_NOT_SENT
                    : Boolean.TRUE.equals(latest.getSyncStatus()) ? TRANS_STATE_DONE : TRANS_STATE_SENDING);
            result.add(vo);
        }
        return result;
    }

    @Override
    public List<ManagedFile> getManagedFilesByUniqueKeys(List<ManagedFileBaseQuery> managedFileList) {
        if (CollectionUtils.isEmpty(managedFileList)) {
            return Collections.emptyList();
        }
        return baseMapper.getManagedFilesByUniqueKeys(managedFileList);
    }

    private void publish(String target, List<ManageFileTransDto> items) throws MqttException {
        String topic = topicBuffer.getTopic(target, topicBuffer.getManagedFile());
        mqttTool.publish(false, topic, toProtoList(items).toByteArray());
        log.info("managed files sent to {}, topic:{}, count:{}", target, topic, items.size());
    }
}
