/*
 * Holds one vendor's quote details, status and currency labels, and a nested list of attachment
 * objects as a Serializable Lombok @Data bean with generated accessors, equals and hashCode.
 */
package com.norredex.seacon.backend.pms.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.List;

/**
 * 수리 견적 문의 벤더 VO
 */
@Data
public class RepairInquiryVendorVo implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    private Long rfqId;
    private Long vendorId;
    private String vendorName;
    private String email;
    private String inquiryType;
    private String quoteStatus;

    // 다국어 필드
    private String quoteStatusLabel;
    private String quoteStatusLabelEn;

    private Integer projectNum;
    private String constructionSite;
    private String duration;
    private String paymentMethod;
    private String currency;
    private String currencyLabel;
    private String currencyLabelEn;
    /**
     * BigDecimal keeps the amount's exact decimal digits with no floating-point rounding.
     */
    private BigDecimal quotedAmount;
    private String validityPeriod;

    /**
     * Unlike a date-only pattern, this writes the quote time down to the second.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime quotedDate;

    private String remark;

    /**
     * Java serialization of this bean also needs the list and its RepairAttachmentVo elements to
     * be serializable, and the generated equals and hashCode compare this list too.
     */
    private List<RepairAttachmentVo> attachList;
}
