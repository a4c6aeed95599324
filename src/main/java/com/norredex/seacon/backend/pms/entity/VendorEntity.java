/*
 * Maps a vendor to pms_vendor with its name, code, port, contact details and country. contracted
 * and status are plain Integer flags, and the Javadoc gives status 1 as disabled. Equality and
 * hashCode include BaseEntity's fields.
 */
package com.norredex.seacon.backend.pms.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseEntity;
import java.io.Serial;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 供应商
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("pms_vendor")
public class VendorEntity extends BaseEntity {

    @Serial
    private static final long serialVersionUID = 1L;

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
     * 状态, 1 为停用
     */
    private Integer status;
}
