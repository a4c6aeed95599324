/*
 * Converts between defect-code entities and the protobuf DftCodeList message and publishes that
 * message over MQTT. Only code and item travel per entity, plus the list-level mouId and version,
 * so other entity fields such as isDeleted are neither sent nor restored.
 */
package com.norredex.seacon.backend.system.service.impl;

import com.example.DftCodeProto;
import com.norredex.mqtt.service.IMqttTools;
import com.norredex.seacon.backend.system.model.entity.DefectCodeEntity;
import com.norredex.seacon.backend.system.service.DefectCodeTransService;

import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.paho.mqttv5.common.MqttException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

@Service
public class DefectCodeTransServiceImpl implements DefectCodeTransService {

    @Autowired
    @Lazy
    private IMqttTools mqttTools;


    @Override
    public DftCodeProto.DftCodeList toProto(List<DefectCodeEntity> entities, int mouId, int version) {
        // Protobuf setters reject null, so an entity with a null code or item makes the conversion
        // throw NullPointerException.
        return DftCodeProto.DftCodeList.newBuilder()
                .setMouId(mouId)
                .setVersion(version)
                .addAllCodes(entities.stream()
                        .map(entity -> DftCodeProto.DftCodeEntity.newBuilder()
                                .setCode(entity.getCode())
                                .setItem(entity.getItem())
                                .build())
                        .collect(Collectors.toList()))
                .build();
    }

    @Override
    public List<DefectCodeEntity> fromProto(DftCodeProto.DftCodeList proto) {
        int mouId = proto.getMouId();
        return proto.getCodesList().stream()
                .map(protoEntity -> new DefectCodeEntity(protoEntity.getCode(), protoEntity.getItem(), mouId))
                .collect(Collectors.toList());
    }

    @Override
    public void sendDftCodeToShip(List<DefectCodeEntity> entities, int mouId, int version, String topic) throws MqttException {
        // Serializes the list with toByteArray and publishes it to the topic the caller built.
        mqttTools.publish(false, topic, this.toProto(entities, mouId, version).toByteArray());
    }
}
