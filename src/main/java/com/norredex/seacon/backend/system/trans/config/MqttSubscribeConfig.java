package com.norredex.seacon.backend.system.trans.config;

import com.norredex.mqtt.service.IMqttTools;
import com.norredex.seacon.backend.system.trans.buffer.TopicBuffer;
import com.norredex.seacon.backend.system.trans.dispatcher.OrderedMqttMessageDispatcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.eclipse.paho.mqttv5.common.MqttException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.context.event.ApplicationReadyEvent;
import org.springframework.context.event.EventListener;
import org.springframework.stereotype.Component;

/**
 * 启动时订阅本船的船岸传输主题，收到的每条消息交给 OrderedMqttMessageDispatcher。
 * <p>
 * Topics: the ship publishes to mqtt.topic.prefix + code (TopicBuffer.getTopic, e.g.
 * fromShip/1001/dataTrans) and listens on mqtt.topic.origin-prefix + code (messages from the shore
 * to this ship, e.g. fromBase/1001/dataTrans) and mqtt.topic.broadcast-prefix + code (to every ship,
 * e.g. fromBase/to-all-ship/update-dft-code). The third topic segment is the code the dispatcher
 * routes by. File chunks carry more segments (fileReceive/&lt;file code&gt;/&lt;chunk&gt;/&lt;count&gt;).
 * The subscriptions are kept by IMqttTools and made again on each (re)connect, so a broker that
 * does not answer at start only delays them.
 */
@Component
public class MqttSubscribeConfig {

    private static final Logger log = LoggerFactory.getLogger(MqttSubscribeConfig.class);

    private static final int QOS = 1;

    @Autowired
    private IMqttTools mqttTools;

    @Autowired
    private TopicBuffer topicBuffer;

    @Autowired
    private OrderedMqttMessageDispatcher dispatcher;

    /** 所有船共用的广播主题前缀 */
    @Value("${mqtt.topic.broadcast-prefix:}")
    private String broadcastPrefix;

    @EventListener(ApplicationReadyEvent.class)
    public void subscribe() {
        for (String filter : topicFilters()) {
            try {
                mqttTools.subscribe(filter, QOS, dispatcher::dispatch);
            } catch (MqttException e) {
                log.error("MQTT subscribe to {} failed", filter, e);
            }
        }
        log.info("MQTT subscriptions registered, connected: {}", mqttTools.isConnected());
    }

    /**
     * Every receive prefix joined with every code TopicBuffer names; the file topic takes the
     * chunk segments after its code.
     */
    public List<String> topicFilters() {
        List<String> prefixes = new ArrayList<>();
        if (StringUtils.isNotBlank(topicBuffer.getOriginPrefix())) {
            prefixes.add(topicBuffer.getOriginPrefix());
        }
        if (StringUtils.isNotBlank(broadcastPrefix)) {
            prefixes.add(broadcastPrefix);
        }
        List<String> codes = Arrays.asList(topicBuffer.getDataTrans(), topicBuffer.getRequestResponseMsg(),
                topicBuffer.getManagedFile(), topicBuffer.getManagedFilePic(), topicBuffer.getDftCode(),
                topicBuffer.getPing());
        List<String> filters = new ArrayList<>();
        for (String prefix : prefixes) {
            for (String code : codes) {
                if (StringUtils.isNotBlank(code)) {
                    filters.add(prefix + code);
                }
            }
            if (StringUtils.isNotBlank(topicBuffer.getFileReceive())) {
                filters.add(prefix + topicBuffer.getFileReceive() + "/#");
            }
        }
        return filters;
    }
}
