package com.norredex.seacon.backend.crew;

import com.alibaba.fastjson.JSON;
import com.norredex.mqtt.service.IMqttTools;
import com.norredex.seacon.backend.system.trans.buffer.TopicBuffer;
import com.norredex.seacon.backend.system.trans.dto.DataTransDto;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.UUID;
import java.util.function.Supplier;

import org.eclipse.paho.mqttv5.client.MqttClient;
import org.eclipse.paho.mqttv5.client.MqttConnectionOptions;
import org.eclipse.paho.mqttv5.client.persist.MemoryPersistence;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.TestInstance;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;

import static org.assertj.core.api.Assertions.fail;

/**
 * Handler tests: this test's paho client plays the shore and publishes a DataTransDto on the
 * dataTrans topic the ship listens on; the handler of its code writes the rows.
 */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
public abstract class CrewMqttTestBase extends CrewTestBase {

    private static final Duration WAIT = Duration.ofSeconds(20);

    @Autowired
    private IMqttTools mqttTools;

    @Autowired
    private TopicBuffer topicBuffer;

    @Value("${mqtt.host}")
    private String host;

    @Value("${ship.code}")
    private String shipCode;

    private MqttClient shore;

    @BeforeAll
    void connectShore() throws Exception {
        shore = new MqttClient(host, "shore-crew-" + UUID.randomUUID(), new MemoryPersistence());
        MqttConnectionOptions options = new MqttConnectionOptions();
        options.setCleanStart(true);
        shore.connect(options);
        await("the ship connected", () -> mqttTools.isConnected());
    }

    @AfterAll
    void disconnectShore() throws Exception {
        if (shore != null && shore.isConnected()) {
            shore.disconnect();
        }
    }

    /** Publishes data under the handler's code as the shore does. */
    protected void fromShore(String code, Object data) throws Exception {
        DataTransDto dto = new DataTransDto();
        dto.setCode(code);
        dto.setBsId(UUID.randomUUID().toString());
        dto.setVersion(1);
        dto.setOrigin("base");
        dto.setTargetList(Collections.singletonList(shipCode));
        dto.setPicCodes(Collections.emptyList());
        dto.setData(data);
        shore.publish(topicBuffer.getOriginPrefix() + topicBuffer.getDataTrans(),
                JSON.toJSONString(dto).getBytes(StandardCharsets.UTF_8), 1, false);
    }

    /** Polls until the probe gives true or a non-null value. */
    protected static <T> T await(String what, Supplier<T> probe) {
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
