/*
 * Contract for data transfer logs. It covers paged queries, single and batch writes, building a
 * log for an outgoing message and saving one for a received message. It also updates sync status
 * and resends.
 */
package com.norredex.seacon.backend.system.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.system.model.entity.DataTransLogEntity;
import com.norredex.seacon.backend.system.model.query.DataTransLogQuery;
import com.norredex.seacon.backend.system.model.vo.DataTransLogVo;
import com.norredex.seacon.backend.system.trans.dto.DataTransDto;

import java.util.List;

import org.eclipse.paho.mqttv5.common.MqttException;

public interface DataTransLogService extends BaseService<DataTransLogEntity> {
    IPage<DataTransLogVo> getPageList(DataTransLogQuery params);

    boolean add(DataTransLogEntity logEntity);

    boolean update(DataTransLogEntity logEntity);

    boolean batchAdd(List<DataTransLogEntity> logEntities);

    boolean batchSaveOrUpdate(List<DataTransLogEntity> logEntities);

    /**
     * Both createLog forms can throw MqttException; the second one adds a leading Boolean flag
     * before the same arguments.
     */
    DataTransLogEntity createLog(String topic, String sender, String receiver,
                                 DataTransDto content) throws MqttException;

    DataTransLogEntity createLog(Boolean ignore, String topic, String sender, String receiver,
                                 DataTransDto content) throws MqttException;

    boolean saveLogForReceive(DataTransDto mqttMessage);

    String getModel(String topic);

    /**
     * The target row is picked by a field name and id passed as strings, with the new status and a
     * sync flag.
     */
    boolean updateSyncStatus(String fieldName, String id, String status, Integer syncFlag);

    void resend();
}
