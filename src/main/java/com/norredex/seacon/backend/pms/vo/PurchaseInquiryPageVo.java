/*
 * Holds one row of a paged purchase inquiry list for JSON output. Lombok @Data generates its
 * accessors, equals, hashCode and toString, and Jackson formats the two timestamps with different
 * patterns.
 */
package com.norredex.seacon.backend.pms.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.io.Serializable;
import java.time.LocalDateTime;

@Data
public class PurchaseInquiryPageVo implements Serializable {
    private static final long serialVersionUID = 1L;
    private Long id;
    private Long reqId;//请购单ID
    private String reqNo;//请购单号
    private String rfqNo;
    private String shipId;
    private String shipName;
    private String shipNameEn;
    private String category;
    private String title;
    private Integer priority;
    private Integer itemNum;//项目数量
    private Integer department;
    private Integer source;//来源
    /**
     * Serialized as a date only, so any time of day is dropped from the JSON.
     */
    @JsonFormat(pattern = "yyyy-MM-dd")
    private LocalDateTime createDate;//创建时间
    private Long createBy;
    private String createName;
    /**
     * Unlike createDate, this keeps the time to the second.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime approvedDate;//审核时间

    private Long approveBy;
    private String approveName;
    private Integer status;
    private Long qcId;
    private Integer approveStatus;//审核状态
}
