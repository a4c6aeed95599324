/*
 * Describes one vendor for display: name, code, port, email, phone, address, country, and an
 * integer contracted flag telling whether the vendor is under contract.
 */
package com.norredex.seacon.backend.pms.vo;

import java.io.Serial;
import java.io.Serializable;
import lombok.Data;

/**
 * 供应商展示对象
 */
@Data
public class VendorVo implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    private Long id;

    /**
     * 名称
     */
    private String name;

    /**
     * 编码
     */
    private String code;

    /**
     * 港口
     */
    private String port;

    /**
     * 邮箱
     */
    private String email;

    /**
     * 电话
     */
    private String phone;

    /**
     * 地址
     */
    private String address;

    /**
     * 国家
     */
    private String country;

    /**
     * 是否签约
     */
    private Integer contracted;
}
