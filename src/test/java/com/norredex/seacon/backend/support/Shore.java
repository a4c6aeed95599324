package com.norredex.seacon.backend.support;

import com.alibaba.fastjson.JSON;
import com.norredex.mqtt.service.IMqttTools;
import com.norredex.seacon.backend.system.trans.buffer.TopicBuffer;
import com.norredex.seacon.backend.system.trans.dto.DataTransDto;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.UUID;
import java.util.function.Supplier;

import javax.annotation.PreDestroy;

import org.eclipse.paho.mqttv5.client.MqttClient;
import org.eclipse.paho.mqttv5.client.MqttConnectionOptions;
import org.eclipse.paho.mqttv5.client.persist.MemoryPersistence;
import org.eclipse.paho.mqttv5.common.MqttException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

import static org.assertj.core.api.Assertions.fail;

/**
 * Plays the shore in the handler tests: a paho client of its own on the ship's broker that publishes
 * DataTransDto messages on the dataTrans topic the ship listens on. A plain component, so the tests
 * that share the context share it; it connects on first use, once the ship's own client is up.
 */
@Component
public class Shore {

    private static final Duration WAIT = Duration.ofSeconds(20);

    @Autowired
    private IMqttTools mqttTools;

    @Autowired
    private TopicBuffer topicBuffer;

    @Value("${mqtt.host}")
    private String host;

    @Value("${ship.code}")
    private String shipCode;

    private MqttClient client;

    /** A message under the handler's code, version 1, from the base to this ship. */
    public DataTransDto dataTrans(String code, Object data) {
        DataTransDto dto = new DataTransDto();
        dto.setCode(code);
        dto.setBsId(UUID.randomUUID().toString());
        dto.setVersion(1);
        dto.setOrigin("base");
        dto.setTargetList(Collections.singletonList(shipCode));
        dto.setPicCodes(Collections.emptyList());
        dto.setData(data);
        return dto;
    }

    /** Publishes data under the handler's code as the shore does. */
    public void publish(String code, Object data) throws MqttException {
        publish(dataTrans(code, data));
    }

    public synchronized void publish(DataTransDto dto) throws MqttException {
        if (client == null) {
            client = new MqttClient(host, "shore-" + UUID.randomUUID(), new MemoryPersistence());
            MqttConnectionOptions options = new MqttConnectionOptions();
            options.setCleanStart(true);
            client.connect(options);
            await("the ship connected", mqttTools::isConnected);
        }
        client.publish(topicBuffer.getOriginPrefix() + topicBuffer.getDataTrans(),
                JSON.toJSONString(dto).getBytes(StandardCharsets.UTF_8), 1, false);
    }

    @PreDestroy
    synchronized void disconnect() throws MqttException {
        if (client != null && client.isConnected()) {
            client.disconnect();
        }
    }

    /** Polls until the probe gives true or a non-null value. */
    public static <T> T await(String what, Supplier<T> probe) {
        long deadline = System.currentTimeMillis() + WAIT.toMillis();
        while (System.currentTimeMillis() < deadline) {
            T value = probe.get();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        return fail("timed out waiting for " + what);
    }
}
