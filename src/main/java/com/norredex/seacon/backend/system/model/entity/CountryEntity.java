package com.norredex.seacon.backend.system.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 国家
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName("sys_country")
public class CountryEntity extends BaseEntity {

    /** 名称 */
    private String name;

    /** 英文名称 */
    private String nameEn;

    /** 编码 */
    private String code;

    /** 简称 */
    private String abbreviation;

    /** 排序 */
    private Integer sort;
}
