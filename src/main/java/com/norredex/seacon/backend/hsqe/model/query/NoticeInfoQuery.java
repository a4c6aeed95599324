/*
 * Carries the filter criteria for notice lookups: one id or a list of ids, type and subtype codes,
 * feedback, send and completion status codes, target object type and id, sender id, and a flag for
 * notices issued by the current user. Every field is a wrapper type, so any criterion can be left
 * null.
 */
package com.norredex.seacon.backend.hsqe.model.query;

import com.norredex.common.core.base.BaseQueryParams;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.util.List;

/**
 * Lombok makes setters return this for chaining. With callSuper left at false, equals, hashCode
 * and toString cover only these fields and skip the inherited BaseQueryParams ones.
 */
@Getter
@Setter
@Accessors(chain = true)
@ToString
@EqualsAndHashCode
public class NoticeInfoQuery extends BaseQueryParams {
    /**
     * 主键id
     */
    private Long id;

    /**
     * 主键id集合
     */
    private List<Long> ids;

    /**
     * 通知类别
     */
    private String noticeTypeCode;

    /**
     * 通知子类别
     */
    private String noticeSubTypeCode;

    /**
     * 反馈单状态
     */
    private Integer feedbackNoticeStatus;

    /**
     * 通知对象类型  0全部 1船 2船公司 3用户 4组织
     */
    private Integer objectType;

    /**
     * 通知号
     */
    private String noticeNo;

    /**
     * 通知状态：0-待确认 1-已确认
     */
    private Integer noticeSendStatus;

    /**
     * 完成状态：0-未完成 1-已完成
     */
    private Integer noticeCompletionStatus;

    /**
     * 通知类型：0-全部 1-通知 2-待办
     */
    private Integer noticeSendType;

    /**
     * 通知对象id
     */
    private Long objectId;

    /**
     * 当前登陆人下发的查询
     */
    private Integer isByMySelf;

    /**
     * 通知发送人id
     */
    private Long createBy;

}
