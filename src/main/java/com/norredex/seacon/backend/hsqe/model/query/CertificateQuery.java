/*
 * Carries the filter fields a client sends when querying ship certificates, on top of the shared
 * query fields inherited from BaseQueryParams. Lombok generates the accessors, and equals and
 * hashCode include the inherited fields, so two queries are equal only if their base parameters
 * match as well.
 */
package com.norredex.seacon.backend.hsqe.model.query;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.norredex.common.core.base.BaseQueryParams;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.time.LocalDate;
import java.util.List;

/**
 * 船舶证书表
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class CertificateQuery extends BaseQueryParams {

    private Integer active;

    private Long certificateConfigId;

    private Long shipId;

    /**
     * Jackson reads and writes this and the other LocalDate fields only as four-digit year,
     * two-digit month and two-digit day text, joined by hyphens.
     */
    @JsonFormat(pattern = "yyyy-MM-dd")
    private LocalDate issueDate;

    @JsonFormat(pattern = "yyyy-MM-dd")
    private LocalDate expireDate;

    private String certificateNo;

    private Integer status;

    private String issueBy;

    @JsonFormat(pattern = "yyyy-MM-dd")
    private LocalDate lastEndorse;

    private Integer attachmentSize;

    private String remark;

    private String comment;

    /**
     * 是否版本有效
     */
    private Integer expiredFlag;

    private String category;

    /**
     * 证书配置是否有效
     */
    private Integer certificateConfigActive;

    private String shipIds;

    /**
     * These lists can hold several ids per criterion, beside the single shipId and
     * certificateConfigId fields.
     */
    private List<Long> shipIdList;

    private List<Long> configList;

    private List<Long> certificateIdList;

    /**
     * 0 返回空的附件  1返回带附件信息
     */
    private String returnAttachmentFlag;

    /**
     * 0 正式  1 未录入 2 临时
     */
    private Integer type;

    /**
     * 0 未被删除  1 已被删除
     */
    private Integer isDeleted;

    private List<Integer> statusList;

    private List<Integer> notExistStatusList;

    /**
     *  0 证书管理查询 1 小数据看板证书预警查询
     */
    private Integer queryWarning;

    /**
     *  船舶类型过滤： 0 公共船队  1 海外船队 null 公共船队+海外船队
     */
    private Integer vesselType;

    /**
     * 排除指定状态
     */
    private Integer excludeStatus;

}
