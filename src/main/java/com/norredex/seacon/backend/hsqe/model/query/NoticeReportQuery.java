/*
 * Holds filter criteria for notice report records: record id, recipient id, form id, name and
 * type, plus a deletion flag, on top of the inherited BaseQueryParams.
 */
package com.norredex.seacon.backend.hsqe.model.query;

import com.norredex.common.core.base.BaseQueryParams;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * Setters chain as in NoticeInfoQuery, and equals and hashCode ignore the superclass fields.
 */
@Getter
@Setter
@Accessors(chain = true)
@ToString
@EqualsAndHashCode
public class NoticeReportQuery extends BaseQueryParams {

    /**
     * 主键id
     */
    private Long id;

    /**
     * 接收人ID
     */
    private Long noticeUserId;

    /**
     * 表单ID
     */
    private String reportId;

    /**
     * 表单名称
     */
    private String reportName;

    /**
     * 表单类型ID
     */
    private Integer reportTypeId;

    /**
     * 是否删除
     */
    private Integer isDeleted;

}
