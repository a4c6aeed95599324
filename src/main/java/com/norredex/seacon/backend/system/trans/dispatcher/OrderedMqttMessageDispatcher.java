/*
 * Fans incoming MQTT messages out to IMsgHandler beans by matching the third topic level against
 * each handler's getTopic. At startup each registered handler gets its own single-thread executor.
 * Messages for one pattern therefore run one at a time in arrival order, while different patterns
 * run in parallel, and dispatch only queues the work. Executors are shut down when the bean is
 * destroyed.
 */
package com.norredex.seacon.backend.system.trans.dispatcher;

import com.norredex.seacon.backend.system.trans.service.IMsgHandler;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import org.eclipse.paho.mqttv5.common.MqttMessage;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class OrderedMqttMessageDispatcher {

    private static final Logger log = LoggerFactory.getLogger(OrderedMqttMessageDispatcher.class);

    private final List<IMsgHandler> handlers;

    //实现IMsgHandler的类，且必须有Component注解，不然无法被扫描注册
    @PostConstruct
    public void init() {
        // 为每个主题注册单线程执行器，保证消息按顺序处理
        handlers.forEach(handler ->
                topicHandlers.put(handler.getTopic(), new TopicHandler(Executors.newSingleThreadExecutor(),  handler))
        );
    }

    @PreDestroy
    public void destroy() {
        // shutdown stops new submissions but lets already queued messages finish; the executor
        // rejects any later submit with RejectedExecutionException.
        topicHandlers.values().forEach(topicHandler -> topicHandler.executor.shutdown());
    }

    private final Map<String, TopicHandler> topicHandlers = new ConcurrentHashMap<>();

    /**
     * Returns the text between the second and third slash, or up to the end when there is no third
     * slash. For example, "a/b/c/d" and "a/b/c" both give "c", while "a/b" gives null.
     */
    private String getPattern(String input) {
        int firstSlash = input.indexOf('/');
        if (firstSlash == -1) {
            return null;
        }
        int secondSlash = input.indexOf('/', firstSlash + 1);
        if (secondSlash == -1) {
            return null;
        }
        int thirdSlash = input.indexOf('/', secondSlash + 1);
        if (thirdSlash == -1) {
            return input.substring(secondSlash + 1);
        }
        return input.substring(secondSlash + 1, thirdSlash);
    }

    public void dispatch(String topic, MqttMessage mqttMessage) {
        String pattern = getPattern(topic);
        log.info("收到消息topic:{},找到方法pattern:{}", topic, pattern);
        TopicHandler topicHandler = pattern == null ? null : topicHandlers.get(pattern);
        if (topicHandler != null) {
            topicHandler.executor.submit(() -> {
                try {
                    topicHandler.handler.handleMessage(topic, mqttMessage);
                } catch (Exception e) {
                    log.error("Handler failed for topic: {}", topic, e);
                }
            });
        } else {
            // 处理没有处理器的情况
            log.warn("No handler found for topic: {}", topic);
        }
    }


    // 构造函数注入handlers
    public OrderedMqttMessageDispatcher(List<IMsgHandler> handlers) {
        this.handlers = handlers;
    }

    private static class TopicHandler {
        private final ExecutorService executor;
        private final IMsgHandler handler;

        public TopicHandler(ExecutorService executor,IMsgHandler handler) {
            this.executor = executor;
            this.handler = handler;
        }
    }


}
