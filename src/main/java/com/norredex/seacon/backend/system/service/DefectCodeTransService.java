package com.norredex.seacon.backend.system.service;

import com.example.DftCodeProto;
import com.norredex.seacon.backend.system.model.entity.DefectCodeEntity;

import java.util.List;

import org.eclipse.paho.mqttv5.common.MqttException;

/**
 * @Description 缺陷代码传输接口
 **/
public interface DefectCodeTransService {
    /**
     * 批量转换为proto对象
     * @param codes 待转换的数据列表
     * @param mouId mouId
     * @return DftCode proto对象的集合（而非字符串）
     */
    DftCodeProto.DftCodeList toProto(List<DefectCodeEntity> codes, int mouId, int folClient);

    /**
     * 从proto对象转化成数据库实体
     * @param msg proto对象
     * @return DftCodeEntity实体对象的集合
     */
    List<DefectCodeEntity> fromProto(DftCodeProto.DftCodeList msg);

    /**
     * 生成proto并发往topic
     * @param codes 待发送的数据
     * @param mouId mouId
     * @param followClient 是否为岸端发送
     * @param topic topic
     * @throws MqttException exception
     */
    void sendDftCodeToShip(List<DefectCodeEntity> codes, int mouId, int followClient, String topic) throws MqttException;

}
