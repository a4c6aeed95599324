/*
 * Exercises data transfer between this ship and a shore client over a real MQTT broker. The shore
 * client subscribes to every topic under the ship-to-shore prefix and appends each incoming
 * message to a shared list. Tests either drive the ship through HTTP endpoints and wait for the
 * matching message in that list, or publish as the shore and wait for a log row, console output or
 * reply. Setup must run in order: connect and subscribe the shore, wait until a shore ping has
 * reached the ship, then store a bearer token. The received list is never cleared, so every test
 * tags its messages with a random UUID and matches on it.
 */
package com.norredex.seacon.backend.system.trans;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.example.ManagedFileProto;
import com.norredex.mqtt.service.IMqttTools;
import com.norredex.seacon.backend.buffer.OnlineStatusBuffer;
import com.norredex.seacon.backend.system.model.entity.DataTransLogEntity;
import com.norredex.seacon.backend.system.service.DataTransLogService;
import com.norredex.seacon.backend.system.trans.buffer.TopicBuffer;
import com.norredex.seacon.backend.system.trans.dto.DataTransDto;
import com.norredex.seacon.backend.system.trans.dto.RequestResponseDto;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import org.eclipse.paho.mqttv5.client.IMqttToken;
import org.eclipse.paho.mqttv5.client.MqttCallback;
import org.eclipse.paho.mqttv5.client.MqttClient;
import org.eclipse.paho.mqttv5.client.MqttConnectionOptions;
import org.eclipse.paho.mqttv5.client.MqttDisconnectResponse;
import org.eclipse.paho.mqttv5.client.persist.MemoryPersistence;
import org.eclipse.paho.mqttv5.common.MqttException;
import org.eclipse.paho.mqttv5.common.MqttMessage;
import org.eclipse.paho.mqttv5.common.packet.MqttProperties;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.AuthorityUtils;
import org.springframework.security.oauth2.common.DefaultOAuth2AccessToken;
import org.springframework.security.oauth2.provider.OAuth2Authentication;
import org.springframework.security.oauth2.provider.OAuth2Request;
import org.springframework.security.oauth2.provider.token.TokenStore;
import org.springframework.test.web.servlet.MockMvc;

import static com.norredex.seacon.backend.support.Shore.await;
import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * Data transfer with the shore through the real broker: this test's paho client plays the shore,
 * listening on the topics the ship publishes to (mqtt.topic.prefix + code) and publishing on the
 * ones the ship listens on (mqtt.topic.origin-prefix + code).
 * <p>
 * The program is an OAuth2 resource server whose filter drops any authentication that comes
 * without a bearer token (a mock user of spring-security-test included), so the calls carry a
 * token stored in the program's token store. The configuration is the one of ApplicationStartTest,
 * so both share one context and one MQTT client (the ship's client id).
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@AutoConfigureMockMvc
@ExtendWith(OutputCaptureExtension.class)
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class MqttDataTransferTest {

    /** Code of test/TestHandler (an AbstractMsgHandler). */
    private static final String TEST_HANDLER_CODE = "test-jy-123";

    /** Request code of test/ReqResHandler, which prints the request and sends no reply. */
    private static final String PRINTING_REQUEST_CODE = "test-response";

    /**
     * The shore's code as used in targetList and origin, and as the segment getTopic builds into
     * the ship-to-shore topic.
     */
    private static final String SHORE = "base";

    @Autowired
    private MockMvc mockMvc;

    @Autowired
    private IMqttTools mqttTools;

    @Autowired
    private TopicBuffer topicBuffer;

    @Autowired
    private DataTransLogService dataTransLogService;

    /**
     * The program's own token store; storeToken puts a token there so the resource server filter
     * accepts the test's bearer header.
     */
    @Autowired
    private TokenStore tokenStore;

    /**
     * Broker URI the shore client connects to, the same broker the ship uses.
     */
    @Value("${mqtt.host}")
    private String host;

    /**
     * The ship's own code, expected as origin on everything the ship sends and used as the target
     * of shore messages.
     */
    @Value("${ship.code}")
    private String shipCode;

    private MqttClient shore;

    /**
     * Written by paho's callback thread while test threads stream over it, hence a copy-on-write
     * list: each stream reads a snapshot that concurrent appends cannot disturb.
     */
    private final List<Received> received = new CopyOnWriteArrayList<>();

    private String token;

    @BeforeAll
    void connectShoreAndWaitForShip() throws Exception {
        // A random client id keeps the shore from clashing with the ship's client id or with other
        // runs; memory persistence keeps session data off disk.
        shore = new MqttClient(host, "shore-test-" + UUID.randomUUID(), new MemoryPersistence());
        // The callback is set before connecting and subscribing so that no early message is
        // dropped.
        shore.setCallback(new Collector());
        MqttConnectionOptions options = new MqttConnectionOptions();
        // Clean start discards any session left by an earlier run, so old queued messages are not
        // redelivered.
        options.setCleanStart(true);
        shore.connect(options);
        // The multi-level wildcard catches every topic the ship publishes to under the prefix, at
        // QoS 1.
        shore.subscribe(topicBuffer.getPrefix() + "#", 1);

        // The ship connects in the background: wait until a ping from the shore reaches it.
        long since = System.currentTimeMillis();
        // Each attempt needs the ship's client connected and a ping from the shore published;
        // success is a last pong time at or after the start of setup, proving this run's ping got
        // through. A failed publish simply counts as not ready yet.
        await("the ship listening", () -> {
            if (!mqttTools.isConnected()) {
                return false;
            }
            try {
                publishFromShore(topicBuffer.getPing(), new byte[0]);
            } catch (MqttException e) {
                return false;
            }
            Long pong = OnlineStatusBuffer.getLastPongTimeCache();
            return pong != null && pong >= since;
        });
        // Stored only after the ship is ready; tests send it as the bearer token.
        token = storeToken();
    }

    @AfterAll
    void disconnectShore() throws MqttException {
        // The client may be null or disconnected if setup failed part-way.
        if (shore != null && shore.isConnected()) {
            shore.disconnect();
        }
    }

    @Test
    void internalSendMsgPublishesDataTransToShoreAndLogsIt() throws Exception {
        String bsId = UUID.randomUUID().toString();
        DataTransDto dto = dataTrans(TEST_HANDLER_CODE, bsId);
        // Origin and version are cleared so the test can see the ship fill them in itself: its own
        // code and version 1.
        dto.setOrigin(null);
        dto.setVersion(null);
        dto.setTargetList(Collections.singletonList(SHORE));

        mockMvc.perform(post("/internal/send-msg/send").header(HttpHeaders.AUTHORIZATION, "Bearer " + token)
                        .contentType(MediaType.APPLICATION_JSON).content(JSON.toJSONString(dto)))
                .andExpect(status().isOk());

        // Waits on the shore's data-trans topic for the payload whose bsId is this test's;
        // payloads that fail to parse count as no match through safeTest.
        Received message = awaitMessage(topicBuffer.getTopic(SHORE, topicBuffer.getDataTrans()),
                payload -> bsId.equals(JSON.parseObject(payload, DataTransDto.class).getBsId()));
        DataTransDto sent = JSON.parseObject(message.payload, DataTransDto.class);
        assertThat(sent.getCode()).isEqualTo(TEST_HANDLER_CODE);
        assertThat(sent.getOrigin()).isEqualTo(shipCode);
        assertThat(sent.getVersion()).isEqualTo(1);
        assertThat(JSON.toJSONString(sent.getData())).contains(bsId);

        // Exactly one row with sync type 1 must exist for this bsId, addressed to the shore,
        // naming the handler code, with sync status false.
        List<DataTransLogEntity> logs = dataTransLogService.lambdaQuery()
                .eq(DataTransLogEntity::getBsId, bsId).eq(DataTransLogEntity::getSyncType, 1).list();
        assertThat(logs).singleElement().satisfies(log -> {
            assertThat(log.getTargetId()).isEqualTo(SHORE);
            assertThat(log.getSyncContent()).isEqualTo(TEST_HANDLER_CODE);
            assertThat(log.getSyncStatus()).isFalse();
        });
    }

    @Test
    void sendReqResPublishesRequestToShore() throws Exception {
        String marker = UUID.randomUUID().toString();
        RequestResponseDto dto = new RequestResponseDto();
        dto.setCode(PRINTING_REQUEST_CODE);
        dto.setOrigin(shipCode);
        dto.setTargetList(Collections.singletonList(SHORE));
        dto.setData(Collections.singletonMap("marker", marker));

        mockMvc.perform(post("/send/req-res").header(HttpHeaders.AUTHORIZATION, "Bearer " + token)
                        .contentType(MediaType.APPLICATION_JSON).content(JSON.toJSONString(dto)))
                .andExpect(status().isOk());

        // The request arrives on the shore's request-response topic and is matched by the marker
        // inside its data.
        Received message = awaitMessage(topicBuffer.getTopic(SHORE, topicBuffer.getRequestResponseMsg()),
                payload -> payload.contains(marker));
        RequestResponseDto sent = JSON.parseObject(message.payload, RequestResponseDto.class);
        assertThat(sent.getCode()).isEqualTo(PRINTING_REQUEST_CODE);
        assertThat(sent.getOrigin()).isEqualTo(shipCode);
    }

    @Test
    void dataTransFromShoreReachesTestHandlerWritesReceiveLogAndIsAcknowledged(CapturedOutput output) throws Exception {
        String bsId = UUID.randomUUID().toString();
        // The shore's message carries version 3 and origin SHORE, set by dataTrans, which the log
        // assertions below check.
        publishFromShore(topicBuffer.getDataTrans(), JSON.toJSONString(dataTrans(TEST_HANDLER_CODE, bsId)).getBytes(StandardCharsets.UTF_8));

        // Returns the first receive-log row once it has been written for this bsId.
        DataTransLogEntity log = await("the receive log of " + bsId, () -> receiveLog(bsId).orElse(null));
        assertThat(log.getSyncContent()).isEqualTo(TEST_HANDLER_CODE);
        assertThat(log.getOriginalId()).isEqualTo(SHORE);
        assertThat(log.getBsVersion()).isEqualTo(3);
        assertThat(log.getSyncStatus()).isTrue();
        // The captured console output must contain the text "jy-ok" once the handler has run.
        assertThat(output.getOut()).contains("jy-ok");

        // With no pictures the handler answers at once with the version receipt.
        Received receipt = awaitMessage(topicBuffer.getTopic(SHORE, topicBuffer.getManagedFile()),
                payload -> false, bytes -> receiptOf(bytes, bsId));
        // The receipt is a protobuf ManagedFileList, matched only by the byte predicate because
        // the text predicate always fails; its first item is read as this message's receipt.
        ManagedFileProto.ManagedFile item = ManagedFileProto.ManagedFileList.parseFrom(receipt.bytes).getItems(0);
        assertThat(item.getFileCode()).isEqualTo(TEST_HANDLER_CODE);
        assertThat(item.getVersion()).isEqualTo(3);
        assertThat(item.getAction()).isEqualTo(1);
    }

    @Test
    void dataTransFromShoreWithANullPictureListIsLoggedAndAcknowledged() throws Exception {
        String bsId = UUID.randomUUID().toString();
        DataTransDto dto = dataTrans(TEST_HANDLER_CODE, bsId);
        // WriteMapNullValue makes the JSON carry picCodes as an explicit null instead of leaving
        // the key out, so the ship's handling of a null list is what gets tested.
        dto.setPicCodes(null);
        publishFromShore(topicBuffer.getDataTrans(), JSON.toJSONString(dto, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8));

        assertThat(await("the receive log of " + bsId, () -> receiveLog(bsId).orElse(null)).getSyncStatus()).isTrue();
        awaitMessage(topicBuffer.getTopic(SHORE, topicBuffer.getManagedFile()), payload -> false, bytes -> receiptOf(bytes, bsId));
    }

    @Test
    void requestFromShoreReachesReqResHandler(CapturedOutput output) throws Exception {
        String marker = UUID.randomUUID().toString();
        publishFromShore(topicBuffer.getRequestResponseMsg(), JSON.toJSONString(request(PRINTING_REQUEST_CODE, marker)).getBytes(StandardCharsets.UTF_8));

        // Waits until the marker shows up in captured stdout, then checks the printed object's
        // form, which starts with the DTO's code.
        await("test/ReqResHandler printing the request", () -> output.getOut().contains(marker));
        assertThat(output.getOut()).contains("RequestResponseDto(code=" + PRINTING_REQUEST_CODE);
    }

    @Test
    void requestFromShoreIsAnsweredOnReplyTopic() throws Exception {
        String marker = UUID.randomUUID().toString();
        // The echo handler copies the request data into its response, so the marker comes back in
        // the reply.
        publishFromShore(topicBuffer.getRequestResponseMsg(), JSON.toJSONString(request(EchoRequestHandler.REQUEST_CODE, marker)).getBytes(StandardCharsets.UTF_8));

        // The reply uses the same shore topic as ship-initiated requests, so the marker is what
        // tells it apart.
        Received reply = awaitMessage(topicBuffer.getTopic(SHORE, topicBuffer.getRequestResponseMsg()),
                payload -> payload.contains(marker));
        RequestResponseDto response = JSON.parseObject(reply.payload, RequestResponseDto.class);
        assertThat(response.getCode()).isEqualTo(EchoRequestHandler.RESPONSE_CODE);
        assertThat(response.getOrigin()).isEqualTo(shipCode);
        // The reply is addressed back to the shore that sent the request.
        assertThat(response.getTargetList()).containsExactly(SHORE);
    }

    @Test
    void unknownCodeIsLoggedAndTheListenerGoesOn(CapturedOutput output) throws Exception {
        // A fresh random code that no handler can know.
        String unknownCode = "no-such-code-" + UUID.randomUUID();
        publishFromShore(topicBuffer.getDataTrans(), JSON.toJSONString(dataTrans(unknownCode, UUID.randomUUID().toString())).getBytes(StandardCharsets.UTF_8));
        String bsId = UUID.randomUUID().toString();
        // A known message published after the unknown one; its receive log shows the listener went
        // on after the unknown code.
        publishFromShore(topicBuffer.getDataTrans(), JSON.toJSONString(dataTrans(TEST_HANDLER_CODE, bsId)).getBytes(StandardCharsets.UTF_8));

        await("the message after the unknown one", () -> receiveLog(bsId).orElse(null));
        assertThat(output.getOut()).contains("Unknown message code: " + unknownCode);
        // The unknown code produced no log rows at all.
        assertThat(dataTransLogService.lambdaQuery().eq(DataTransLogEntity::getSyncContent, unknownCode).list()).isEmpty();
    }

    // ---------------------------------------------------------------- helpers

    private DataTransDto dataTrans(String code, String bsId) {
        // Builds a shore-to-ship message at version 3 whose data also holds the bsId, so the
        // ship's outgoing copy can be recognised by it.
        DataTransDto dto = new DataTransDto();
        dto.setCode(code);
        dto.setBsId(bsId);
        dto.setVersion(3);
        dto.setOrigin(SHORE);
        dto.setTargetList(Collections.singletonList(shipCode));
        dto.setData(Map.of("id", bsId, "name", "from the shore"));
        return dto;
    }

    /**
     * Builds a shore-to-ship request whose only data is the marker the assertions look for.
     */
    private RequestResponseDto request(String code, String marker) {
        RequestResponseDto dto = new RequestResponseDto();
        dto.setCode(code);
        dto.setOrigin(SHORE);
        dto.setTargetList(Collections.singletonList(shipCode));
        dto.setData(Collections.singletonMap("marker", marker));
        return dto;
    }

    /**
     * First row with sync type 2 for the bsId, or empty while none exists; callers turn empty into
     * null for await.
     */
    private Optional<DataTransLogEntity> receiveLog(String bsId) {
        return dataTransLogService.lambdaQuery().eq(DataTransLogEntity::getBsId, bsId)
                .eq(DataTransLogEntity::getSyncType, 2).list().stream().findFirst();
    }

    /**
     * True when any item's fileValue equals the bsId; text payloads on the same topic fail to
     * parse and count as false.
     */
    private static boolean receiptOf(byte[] bytes, String bsId) {
        try {
            return ManagedFileProto.ManagedFileList.parseFrom(bytes).getItemsList().stream()
                    .anyMatch(item -> bsId.equals(item.getFileValue()));
        } catch (Exception e) {
            return false;
        }
    }

    /** Publishes as the shore on a topic this ship listens on. */
    private void publishFromShore(String code, byte[] payload) throws MqttException {
        // Shore messages go under the origin prefix, at QoS 1 and not retained, so they are not
        // replayed to later subscribers.
        shore.publish(topicBuffer.getOriginPrefix() + code, payload, 1, false);
    }

    /**
     * Matches on text only; the byte predicate always fails.
     */
    private Received awaitMessage(String topic, Predicate<String> matches) {
        return awaitMessage(topic, matches, bytes -> false);
    }

    /**
     * Returns the first collected message on exactly this topic that passes either predicate;
     * messages from earlier tests are still in the list, so the predicates must be specific.
     */
    private Received awaitMessage(String topic, Predicate<String> text, Predicate<byte[]> bytes) {
        return await("a message on " + topic, () -> received.stream()
                .filter(message -> message.topic.equals(topic))
                .filter(message -> safeTest(text, message.payload) || bytes.test(message.bytes))
                .findFirst().orElse(null));
    }

    /**
     * Parse errors from non-JSON or protobuf payloads become a non-match instead of escaping from
     * await's condition.
     */
    private static boolean safeTest(Predicate<String> predicate, String payload) {
        try {
            return predicate.test(payload);
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * Builds an approved OAuth2 authentication for user admin with ROLE_ADMIN, client id mqtt-test
     * and scope all, and stores it under a random token value. That value is returned for use as
     * the bearer token.
     */
    private String storeToken() {
        List<GrantedAuthority> authorities = AuthorityUtils.createAuthorityList("ROLE_ADMIN");
        OAuth2Request request = new OAuth2Request(Collections.emptyMap(), "mqtt-test", authorities, true,
                Collections.singleton("all"), Collections.emptySet(), null, Collections.emptySet(), Collections.emptyMap());
        OAuth2Authentication authentication = new OAuth2Authentication(request,
                new UsernamePasswordAuthenticationToken("admin", "N/A", authorities));
        DefaultOAuth2AccessToken accessToken = new DefaultOAuth2AccessToken(UUID.randomUUID().toString());
        // Thirty minutes covers the whole class; after that the stored token would be rejected as
        // expired.
        accessToken.setExpiration(new Date(System.currentTimeMillis() + Duration.ofMinutes(30).toMillis()));
        tokenStore.storeAccessToken(accessToken, authentication);
        return accessToken.getValue();
    }

    /**
     * Keeps both the raw bytes, for protobuf receipts, and their UTF-8 text, for JSON matching;
     * binary payloads just decode to text that matches nothing.
     */
    private static final class Received {
        private final String topic;
        private final byte[] bytes;
        private final String payload;

        private Received(String topic, byte[] bytes) {
            this.topic = topic;
            this.bytes = bytes;
            this.payload = new String(bytes, StandardCharsets.UTF_8);
        }
    }

    /**
     * Appends every arriving message to the shared list; the other callbacks do nothing.
     */
    private final class Collector implements MqttCallback {
        @Override
        public void messageArrived(String topic, MqttMessage message) {
            received.add(new Received(topic, message.getPayload()));
        }

        @Override
        public void disconnected(MqttDisconnectResponse disconnectResponse) {
        }

        @Override
        public void mqttErrorOccurred(MqttException exception) {
        }

        @Override
        public void deliveryComplete(IMqttToken token) {
        }

        @Override
        public void connectComplete(boolean reconnect, String serverURI) {
        }

        @Override
        public void authPacketArrived(int reasonCode, MqttProperties properties) {
        }
    }
}
