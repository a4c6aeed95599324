/*
 * Builds the one MQTT client bean from the mqtt.* settings. An absent setting falls back to a
 * local broker on port 1883, no credentials and a 10-second retry interval. The bean's own start
 * and stop hooks open and close the connection.
 */
package com.norredex.mqtt.config;

import com.norredex.mqtt.service.impl.MqttToolsImpl;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

import java.util.UUID;

/**
 * The MQTT client bean, from the mqtt.* settings: host (broker URI), client-id, username,
 * password, reconnect-seconds (retry interval while no broker answers).
 */
@Configuration(proxyBeanMethods = false)
public class MqttAutoConfiguration {

    @Bean
    public MqttToolsImpl mqttTools(@Value("${mqtt.host:tcp://127.0.0.1:1883}") String host,
                                   @Value("${mqtt.client-id:}") String clientId,
                                   @Value("${mqtt.username:}") String username,
                                   @Value("${mqtt.password:}") String password,
                                   @Value("${mqtt.reconnect-seconds:10}") int reconnectSeconds) {
        // An empty client-id becomes a fixed prefix plus a random UUID, so each start uses a new
        // id. With clean start set, no earlier session carries over.
        String id = clientId == null || clientId.isEmpty() ? "seacon-" + UUID.randomUUID() : clientId;
        return new MqttToolsImpl(host, id, username, password, reconnectSeconds);
    }
}
