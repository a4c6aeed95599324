package com.norredex.seacon.backend.hsqe.model.vo;

import lombok.Data;

/**
 * The communicateType step codes run from 10 to 70 in steps of ten and are held as a Long.
 */
@Data
public class ExerciseShipShoreCommunicateVo {

    private Long id;
    /**
     * 船岸演练id
     */
    private Long exerciseShipShoreId;
    /**
     * 消息发送表id
     */
    private Long sendMessageId;
    /**
     * 岸上和船舶通讯类型  10 启动 20 报道 30 应急广播 40 消防队集合 50 人员弃船信号 60 弃船  70 宣布演练结束
     */
    private Long communicateType;
    /**
     * 通讯者发話内容
     */
    private String communicateContent;
}
