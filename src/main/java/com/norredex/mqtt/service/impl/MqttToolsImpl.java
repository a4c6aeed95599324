/*
 * Keeps one Paho MQTT v5 client per bean and routes broker traffic to registered listeners. Spring
 * calls afterPropertiesSet, which hands connectOrRetry to a single daemon thread; that method
 * builds the client once and reschedules itself after each failed connect. subscribe records every
 * filter in a concurrent map, and sends it at once if already connected. connectComplete replays
 * the whole map, and messageArrived passes each message to every matching entry. The connector
 * thread sets the volatile client field while other threads publish, so methods read it into a
 * local first; destroy stops retries before closing the client.
 */
package com.norredex.mqtt.service.impl;

import com.norredex.mqtt.service.IMqttTools;
import org.eclipse.paho.mqttv5.client.IMqttMessageListener;
import org.eclipse.paho.mqttv5.client.IMqttToken;
import org.eclipse.paho.mqttv5.client.MqttCallback;
import org.eclipse.paho.mqttv5.client.MqttClient;
import org.eclipse.paho.mqttv5.client.MqttClientException;
import org.eclipse.paho.mqttv5.client.MqttConnectionOptions;
import org.eclipse.paho.mqttv5.client.MqttDisconnectResponse;
import org.eclipse.paho.mqttv5.client.persist.MemoryPersistence;
import org.eclipse.paho.mqttv5.common.MqttException;
import org.eclipse.paho.mqttv5.common.MqttMessage;
import org.eclipse.paho.mqttv5.common.packet.MqttProperties;
import org.eclipse.paho.mqttv5.common.util.MqttTopicValidator;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * MQTT v5 client on Eclipse Paho. Connects in the background when the application starts and
 * keeps trying every reconnect interval while no broker answers (the start never waits for or
 * fails on the broker); once connected, Paho reconnects by itself and the subscriptions are made
 * again after each connect. Incoming messages go to the listeners whose topic filter matches.
 */
public class MqttToolsImpl implements IMqttTools, MqttCallback, InitializingBean, DisposableBean {

    private static final Logger log = LoggerFactory.getLogger(MqttToolsImpl.class);

    private static final int DEFAULT_QOS = 1;

    private final String host;
    private final String clientId;
    private final String username;
    private final String password;
    private final int reconnectSeconds;

    /** Topic filter to its QoS and listener. */
    private final Map<String, Subscription> subscriptions = new ConcurrentHashMap<>();

    /**
     * Created once by the connector thread and then reused by later attempts; volatile so that
     * publish, subscribe and isConnected on other threads see it.
     */
    private volatile MqttClient client;
    /**
     * Created in afterPropertiesSet and null before that, which is why destroy checks it.
     */
    private ScheduledExecutorService connector;

    public MqttToolsImpl(String host, String clientId, String username, String password, int reconnectSeconds) {
        this.host = host;
        this.clientId = clientId;
        this.username = username;
        this.password = password;
        // Clamped so that a zero or negative setting still waits one second between attempts
        // instead of retrying without pause.
        this.reconnectSeconds = Math.max(1, reconnectSeconds);
    }

    @Override
    public void afterPropertiesSet() {
        // A daemon thread, so a pending retry never keeps the JVM alive. With a single thread, two
        // connect attempts never overlap.
        connector = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread thread = new Thread(r, "mqtt-connector");
            thread.setDaemon(true);
            return thread;
        });
        connector.execute(this::connectOrRetry);
    }

    private void connectOrRetry() {
        try {
            // Only the first attempt creates the client and registers the callback; retries reuse
            // both.
            if (client == null) {
                client = new MqttClient(host, clientId, new MemoryPersistence());
                client.setCallback(this);
            }
            MqttConnectionOptions options = new MqttConnectionOptions();
            // With clean start the broker keeps no session, so subscriptions are lost on every
            // connect; connectComplete sends them again from the map.
            options.setCleanStart(true);
            options.setAutomaticReconnect(true);
            // Paho's automatic reconnect waits between 1 and 60 seconds per try.
            options.setAutomaticReconnectDelay(1, 60);
            // A connect waits at most 10 seconds. The broker expects traffic at least every 60
            // seconds.
            options.setConnectionTimeout(10);
            options.setKeepAliveInterval(60);
            // The settings default to empty strings; those are left unset so the connect sends no
            // credentials.
            if (username != null && !username.isEmpty()) {
                options.setUserName(username);
            }
            if (password != null && !password.isEmpty()) {
                options.setPassword(password.getBytes(StandardCharsets.UTF_8));
            }
            // This call blocks the connector thread until the broker accepts or the timeout ends.
            // Any failure, including building the client above, lands in the catch.
            client.connect(options);
            log.info("MQTT connected to {} as {}", host, clientId);
        } catch (Exception e) {
            log.warn("MQTT connect to {} failed ({}), retrying in {} s", host, e.getMessage(), reconnectSeconds);
            // Once destroy has shut the executor down, no new attempt is scheduled, since
            // scheduling on a shut-down executor would throw.
            if (!connector.isShutdown()) {
                connector.schedule(this::connectOrRetry, reconnectSeconds, TimeUnit.SECONDS);
            }
        }
    }

    @Override
    public void publish(boolean retained, String topic, byte[] payload) throws MqttException {
        publish(retained, DEFAULT_QOS, topic, payload);
    }

    @Override
    public void publish(boolean retained, int qos, String topic, byte[] payload) throws MqttException {
        MqttClient current = client;
        // Fails at once while offline, including during Paho's own reconnect; the message is not
        // queued.
        if (current == null || !current.isConnected()) {
            throw new MqttException(MqttClientException.REASON_CODE_CLIENT_NOT_CONNECTED);
        }
        current.publish(topic, payload, qos, retained);
        log.debug("MQTT published to {} ({} bytes, qos {})", topic, payload == null ? 0 : payload.length, qos);
    }

    @Override
    public void subscribe(String topicFilter, int qos, IMqttMessageListener listener) throws MqttException {
        // Stored first, so a filter given while offline is sent by connectComplete on the next
        // connect. Subscribing to the same filter again replaces its listener and QoS.
        subscriptions.put(topicFilter, new Subscription(qos, listener));
        MqttClient current = client;
        // While not connected, nothing is sent now and the caller gets no exception.
        if (current != null && current.isConnected()) {
            current.subscribe(topicFilter, qos);
            log.info("MQTT subscribed to {}", topicFilter);
        }
    }

    @Override
    public boolean isConnected() {
        MqttClient current = client;
        return current != null && current.isConnected();
    }

    @Override
    public void connectComplete(boolean reconnect, String serverURI) {
        log.info("MQTT {} to {}", reconnect ? "reconnected" : "connected", serverURI);
        // Every stored filter is sent again after each connect or reconnect. A failure on one
        // filter is logged, and the remaining filters are still sent.
        subscriptions.forEach((filter, subscription) -> {
            try {
                client.subscribe(filter, subscription.qos);
                log.info("MQTT subscribed to {}", filter);
            } catch (MqttException e) {
                log.error("MQTT subscribe to {} failed", filter, e);
            }
        });
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) {
        boolean handled = false;
        // Each matching filter gets the message, so overlapping filters such as a/# and a/b both
        // receive a message published on a/b.
        for (Map.Entry<String, Subscription> entry : subscriptions.entrySet()) {
            if (!matches(entry.getKey(), topic)) {
                continue;
            }
            handled = true;
            try {
                entry.getValue().listener.messageArrived(topic, message);
            } catch (Exception e) {
                // An exception thrown back into Paho would drop the connection.
                log.error("MQTT listener of {} failed on a message of {}", entry.getKey(), topic, e);
            }
        }
        if (!handled) {
            log.warn("MQTT message on {} matches no subscription", topic);
        }
    }

    /**
     * An invalid filter or topic makes the validator throw. It then counts as no match, so the
     * dispatch loop goes on.
     */
    private static boolean matches(String filter, String topic) {
        try {
            return MqttTopicValidator.isMatched(filter, topic);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public void disconnected(MqttDisconnectResponse disconnectResponse) {
        // Only logs; recovery is left to Paho's automatic reconnect.
        log.warn("MQTT disconnected: {}", disconnectResponse);
    }

    @Override
    public void mqttErrorOccurred(MqttException exception) {
        log.error("MQTT error", exception);
    }

    @Override
    public void deliveryComplete(IMqttToken token) {
        // publish is synchronous; nothing to do
    }

    @Override
    public void authPacketArrived(int reasonCode, MqttProperties properties) {
        // no enhanced authentication
    }

    @Override
    public void destroy() {
        if (connector != null) {
            // Stopped first so that no pending retry reconnects the client while it is being
            // closed. shutdownNow also interrupts an attempt in progress.
            connector.shutdownNow();
        }
        MqttClient current = client;
        if (current != null) {
            try {
                // The client disconnects only while connected; close releases it in either case.
                if (current.isConnected()) {
                    current.disconnect();
                }
                current.close();
            } catch (MqttException e) {
                log.warn("MQTT close failed: {}", e.getMessage());
            }
        }
    }

    /**
     * Immutable QoS and listener pair stored per topic filter in the subscriptions map.
     */
    private static final class Subscription {
        private final int qos;
        private final IMqttMessageListener listener;

        private Subscription(int qos, IMqttMessageListener listener) {
            this.qos = qos;
            this.listener = listener;
        }
    }
}
