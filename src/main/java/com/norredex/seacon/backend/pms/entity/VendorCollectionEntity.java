package com.norredex.seacon.backend.pms.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseEntity;
import lombok.Getter;
import lombok.Setter;

/**
 * 供应商收款信息表
 */
@Getter
@Setter
@TableName("pms_vendor_collection")
public class VendorCollectionEntity extends BaseEntity {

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
