/*
 * Carries one vendor's bank receiving details, tied to the vendor by vendorId: account, bank,
 * payee and payee SWIFT, with a status code. This class does not define the status codes.
 */
package com.norredex.seacon.backend.pms.dto;

import java.io.Serial;
import java.io.Serializable;
import lombok.Data;

/**
 * 供应商收款信息参数
 */
@Data
public class VendorCollectionDto implements Serializable {

    /**
     * Fixed so serialized copies stay compatible.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    private Long id;

    /**
     * 供应商id
     */
    private Long vendorId;

    /**
     * 银行账号
     */
    private String bankAccount;

    /**
     * 银行名称
     */
    private String bankName;

    /**
     * 银行地址
     */
    private String bankAddress;

    /**
     * 收款人
     */
    private String payee;

    /**
     * 收款人swift
     */
    private String payeeSwift;

    /**
     * 备注
     */
    private String remark;

    /**
     * 状态
     */
    private Integer status;

    /**
     * 收款人备注
     */
    private String payeeRemark;
}
