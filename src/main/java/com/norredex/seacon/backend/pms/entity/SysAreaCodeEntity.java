/*
 * Maps a country's dialing code, Chinese and English names and ISO code to pms_sys_area_code, with
 * an integer sort key and an integer status. Per the field's Javadoc, status 0 marks a deleted
 * entry kept as a row. Equality includes BaseEntity's fields.
 */
package com.norredex.seacon.backend.pms.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseEntity;
import java.io.Serial;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 国家区号
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("pms_sys_area_code")
public class SysAreaCodeEntity extends BaseEntity {

    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * 区号
     */
    private String countryCode;

    /**
     * 国家中文名
     */
    private String countryNameZh;

    /**
     * 国家英文名
     */
    private String countryNameEn;

    /**
     * ISO代码
     */
    private String isoCode;

    /**
     * 排序
     */
    private Integer sort;

    /**
     * 状态: 1 有效, 0 删除
     */
    private Integer status;

    /**
     * 备注
     */
    private String remark;
}
