package com.norredex.seacon.backend.hsqe.model.entity;

import com.baomidou.mybatisplus.annotation.FieldStrategy;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * @TableName hsqe_notice_send_user
 */
@TableName(value ="hsqe_notice_send_user")
@Data
@Accessors(chain = true)
public class NoticeSendUserEntity implements Serializable {
    /**
     * id
     */
    private Long id;

    /**
     * 相关通知id
     */
    private Long noticeInfoId;

    /**
     * 发送类型
     */
    private Integer objectType;

    /**
     * 目标公司名称
     */
    private String objectCompanyName;

    /**
     * 目标公司英文名称
     */
    private String objectCompanyNameEn;

    /**
     * 接收人或邮箱
     */
    private String objectName;

    /**
     * 接收人或邮箱（英文）
     */
    private String objectNameEn;

    /**
     * 发送目标id，发送类型为外送邮箱时，该字段为空
     */
    private Long objectId;

    /**
     * 反馈状态
     */
    private Integer feedbackNoticeStatus;

    /**
     * 征询意见后处置办法
     */
    private String completionMethod;

    /**
     * 此处反馈意见
     */
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    private String feedbackComment;

    /**
     * 反馈时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private LocalDateTime feedbackTime;

    /**
     * 反馈用户id
     */
    private Long feedbackUserId;

    /**
     * 是否删除
     */
    private Integer isDeleted;
}
