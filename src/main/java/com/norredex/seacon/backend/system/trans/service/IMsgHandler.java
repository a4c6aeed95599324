package com.norredex.seacon.backend.system.trans.service;

import org.eclipse.paho.mqttv5.common.MqttMessage;

/**
 * 按主题顺序处理的MQTT消息处理器；实现类须为Spring组件，由OrderedMqttMessageDispatcher按主题分发
 */
public interface IMsgHandler {

    /**
     * 处理的主题标识：消息主题中第三段（如 a/b/c/d 中的 c）
     */
    String getTopic();

    /**
     * 处理一条消息；同一主题的消息在同一线程里依次处理
     *
     * @param topic       消息的完整主题
     * @param mqttMessage 消息
     */
    void handleMessage(String topic, MqttMessage mqttMessage);
}
