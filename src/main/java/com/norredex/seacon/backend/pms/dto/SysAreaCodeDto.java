/*
 * Carries one country dialing code with Chinese and English names, ISO code, sort order and
 * status. countryCode is text, so any leading zeros or plus sign are kept as written.
 */
package com.norredex.seacon.backend.pms.dto;

import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDateTime;
import lombok.Data;

/**
 * 国家区号参数
 */
@Data
public class SysAreaCodeDto implements Serializable {

    /**
     * Fixed at 1 so serialized copies stay compatible.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    private Long id;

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
     * 状态
     */
    private Integer status;

    /**
     * 备注
     */
    private String remark;

    /**
     * 创建时间
     */
    private LocalDateTime createTime;

    /**
     * 更新时间
     */
    private LocalDateTime updateTime;
}
