/*
 * Carries one supplier: name, code, port, contact details, country, and contracted and status
 * Integer codes. This class does not define the contracted or status codes.
 */
package com.norredex.seacon.backend.pms.dto;

import java.io.Serial;
import java.io.Serializable;
import lombok.Data;

/**
 * 供应商参数
 */
@Data
public class VendorDto implements Serializable {

    /**
     * Fixed at 1 for serialization compatibility.
     */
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

    /**
     * 状态
     */
    private Integer status;
}
