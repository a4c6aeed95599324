/*
 * Carries one repair quotation comparison record, with its own and inquiry ids and numbers, ship,
 * defect, creator and approver, as a serializable Lombok data object. In JSON both dates are
 * written as yyyy-MM-dd, so the time part of createDate is dropped on output.
 */
package com.norredex.seacon.backend.pms.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;

/**
 * Lombok generates getters, setters, equals, hashCode and toString, and chained accessors make
 * each setter return this, so new RepairQuotationCompareVo().setId(1L).setQcNo(no) builds an
 * instance in one expression.
 */
@Data
@Accessors(chain = true)
public class RepairQuotationCompareVo implements Serializable {

    /**
     * 比价单ID
     */
    private Long id;
    /**
     * 询价单ID
     */
    private Long rfqId;
    /**
     * 比价单号
     */
    private String qcNo;
    /**
     * 船舶编码
     */
    private String shipId;
    /**
     * 船舶名称
     */
    private String shipName;
    /**
     * 船舶英文名称
     */
    private String shipNameEn;
    /**
     * 缺陷单号
     */
    private String defectNo;
    /**
     * 询价单号
     */
    private String rfqNo;
    /**
     * 制单时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd")
    private LocalDateTime createDate;
    /**
     * 制单人
     */
    private Long createBy;
    /**
     * 制单人名称
     */
    private String createName;
    /**
     * 确认时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd")
    private LocalDate approvedDate;
    /**
     * 确认人
     */
    private Long approveBy;
    /**
     * 确认人名称
     */
    private String approveName;
    /**
     * 确认状态
     */
    private Integer approveStatus;

}
