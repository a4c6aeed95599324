/*
 * Carries one province or city row, linked to its country by countryId, with name, English name,
 * code, abbreviation, sort order, audit fields and a Byte soft-delete flag.
 */
package com.norredex.seacon.backend.system.model.vo;

import lombok.Data;

import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * 省份/城市
 */
@Data
public class SysProvinceVo implements Serializable {

    /**
     * Fixed serial version; changing it breaks deserialization of data written under the old
     * value.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /** ID */
    private Long id;

    /** 国家ID */
    private Long countryId;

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

    /** 创建人 */
    private Long createBy;

    /** 创建时间 */
    private LocalDateTime createTime;

    /** 更新人 */
    private Long updateBy;

    /** 更新时间 */
    private LocalDateTime updateTime;

    /** 是否删除 */
    private Byte isDeleted;
}
