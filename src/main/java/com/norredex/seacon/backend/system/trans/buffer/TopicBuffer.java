/*
 * Binds the mqtt.topic properties to fields through Lombok getters and setters, and builds topic
 * names from the shared prefix.
 */
package com.norredex.seacon.backend.system.trans.buffer;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * MQTT 消息主题配置
 *
 */
@Data
@Component
@ConfigurationProperties(prefix = "mqtt.topic")
public class TopicBuffer {

    /**
     *
     * 主题通用开头
     */
    private String prefix;

    /**
     *
     * 默认编码
     */
    private String dftCode;

    /**
     *
     * 文件接收主题
     */
    private String fileReceive;

    /**
     * 托管文件主题
     */
    private String managedFile;

    /**
     * 托管文件图片主题
     */
    private String managedFilePic;


    /**
     * 原始主题前缀
     */
    private String originPrefix;

    /**
     * 在线检测主题
     */
    private String ping;

    /**
     * 数据传输主题
     */
    private String dataTrans;

    /**
     * 请求回复信息
     */
    private String requestResponseMsg;




    public String getTopic(String target, String code) {

        // The result is the prefix followed by the code; for example, prefix ship/ and code 101
        // give ship/101, and a null prefix puts the text null at the start.
        return prefix + code;
    }

}
