/*
 * Maps one node of the product code tree to pms_product_code. Each node names its parent through
 * parentCode, and the code itself is the primary key.
 */
package com.norredex.seacon.backend.pms.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import java.io.Serial;
import java.io.Serializable;
import lombok.Data;

/**
 * 产品编码树节点, 以编码为主键
 */
@Data
@TableName("pms_product_code")
public class ProductCodeEntity implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * INPUT: the code string is stored as given, so it must be set before insert and MyBatis-Plus
     * generates nothing for it.
     */
    @TableId(value = "code", type = IdType.INPUT)
    /**
     * 编码
     */
    private String code;

    /**
     * 名称
     */
    private String name;

    /**
     * 父编码
     */
    private String parentCode;
}
