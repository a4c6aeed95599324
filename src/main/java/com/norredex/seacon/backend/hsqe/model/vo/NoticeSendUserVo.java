/*
 * Holds one notice recipient record for serialization: the notice it belongs to, a target whose
 * objectType tells whether objectId is a ship or a shipping company, its feedback status and
 * details, display names, and attached files. Jackson writes feedbackTime as "yyyy-MM-dd HH:mm:ss"
 * in GMT+8.
 */
package com.norredex.seacon.backend.hsqe.model.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.List;

/**
 * Lombok generates getters, setters, equals, hashCode and toString; with chained accessors each
 * setter returns this, so new NoticeSendUserVo().setId(1L).setObjectType(1) builds an instance in
 * one expression.
 */
@Data
@Accessors(chain = true)
public class NoticeSendUserVo implements Serializable {

    /**
     * 主键
     */
    private Long id;

    /**
     * hse_notice_info表id
     */
    private Long noticeInfoId;

    /**
     * 对象类型：1代表船舶，2代表船公司
     */
    private Integer objectType;

    /**
     * 对象id：根据状态去判断是船舶id还是公司id
     */
    private Long objectId;

    /**
     * 反馈通知单状态：1-通知船舶，2-DESC已关闭，3-通知关闭
     */
    private Integer feedbackNoticeStatus;

    /**
     * 驳回时的完成方式：1-邮件，2-快递，3-面谈
     */
    private String completionMethod;

    /**
     * 反馈意见
     */
    private String feedbackComment;

    /**
     * 提交反馈时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private LocalDateTime feedbackTime;

    /**
     * 反馈人id，根据objectType去区分是船员还是岸端人员
     */
    private Long feedbackUserId;

    /**
     * 对象所代表的船公司名称
     */
    private String objectCompanyName;

    /**
     * 对象所代表的船公司英文名称
     */
    private String objectCompanyNameEn;

    /**
     * 对象名称，船舶是船舶名，船公司是公司名称
     */
    private String objectName;

    /**
     * 对象名称英文，船舶是船舶名，船公司是公司名称
     */
    private String objectNameEn;

    /**
     * 反馈用户名
     */
    private String feedbackUserName;

    /**
     * 是否已删除
     */
    private Integer isDeleted;

    /**
     * 文件列表
     */
    private List<NoticeFileVo> fileVoList;
}
