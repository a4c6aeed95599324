/*
 * Holds one vendor invited to a purchase inquiry, keyed by the inquiry (rfqId) and vendor IDs. It
 * carries the vendor's name, email and phone, and whether the inquiry is initial or additional. It
 * also has the quote status code with display and English labels and the time the quote was made.
 */
package com.norredex.seacon.backend.pms.vo;

import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDateTime;
import lombok.Data;

/**
 * 采购询价的供应商信息
 */
@Data
public class PurchaseVendorInfoVo implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    private Long id;

    /**
     * 询价单ID
     */
    private Long rfqId;

    /**
     * 供应商ID
     */
    private Long vendorId;

    /**
     * 供应商名称
     */
    private String vendorName;

    /**
     * 供应商邮箱
     */
    private String email;

    /**
     * 供应商电话
     */
    private String phone;

    /**
     * 询价类型(初始/追加)
     */
    private String inquiryType;

    /**
     * 报价状态
     */
    private String quoteStatus;

    /**
     * 报价状态名称
     */
    private String quoteStatusLabel;

    /**
     * 报价状态英文名称
     */
    private String quoteStatusLabelEn;

    /**
     * 报价时间
     */
    private LocalDateTime quotedDate;
}
