/*
 * Maps a row of hsqe_notice_report that links a notified user to a report, declaring its own id
 * instead of extending a base entity.
 */
package com.norredex.seacon.backend.hsqe.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;

/**
 * Setters return this, so several fields can be set in one chain.
 */
@Data
@Accessors(chain = true)
@TableName("hsqe_notice_report")
public class NoticeReportEntity implements Serializable {

    /**
     * 报表主键id
     */
    private Long id;

    /**
     * 提醒人员id
     */
    private Long noticeUserId;

    /**
     * 报表Id
     */
    private String reportId;

    /**
     * 报表名称
     */
    private String reportName;

    /**
     * 报表类型
     */
    private Integer reportTypeId;

    /**
     * 是否删除
     */
    private Integer isDeleted;
}
