package com.norredex.mqtt.service;

import org.eclipse.paho.mqttv5.client.IMqttMessageListener;
import org.eclipse.paho.mqttv5.common.MqttException;

/**
 * The connection to the MQTT broker (settings mqtt.*): publish, subscribe.
 */
public interface IMqttTools {

    /** Publishes with QoS 1. */
    void publish(boolean retained, String topic, byte[] payload) throws MqttException;

    /** Publishes with the given QoS (0, 1 or 2). */
    void publish(boolean retained, int qos, String topic, byte[] payload) throws MqttException;

    /**
     * Subscribes to a topic filter; the listener gets each message. The subscription is kept and
     * made again after every reconnect.
     */
    void subscribe(String topicFilter, int qos, IMqttMessageListener listener) throws MqttException;

    /** True while connected to the broker. */
    boolean isConnected();
}
