package com.norredex.seacon.backend.system.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 消息记录
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName("msg_record")
public class MsgRecordEntity extends BaseEntity {

    /** 消息定义ID */
    private Long msgId;

    /** 接收人ID */
    private Long receiverId;

    /** 发送端 */
    private Integer sendToEnd;

    /** 是否已读 */
    private Integer isRead;

    /** 模块编码 */
    private String moduleCode;

    /** 发送人ID */
    private Long senderId;

    /** 来源 */
    private Integer source;

    /** 跳转链接 */
    private String redirectLink;

    /** 是否已处理 */
    private Integer isHandled;

    /** 次数 */
    private Integer count;

    /** 消息参数 */
    private String params;

    /** 业务ID */
    private String busId;

    /** 清除标记 */
    private String clearTag;
}
