/*
 * Describes one material unit for display: its name, English name, category and MTML unit name,
 * plus audit timestamps. Here the creator and updater are Long IDs, unlike the String users on
 * other views.
 */
package com.norredex.seacon.backend.pms.vo;

import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDateTime;
import lombok.Data;

/**
 * 物料单位展示对象
 */
@Data
public class MaterialUnitVo implements Serializable {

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
     * 英文名称
     */
    private String nameEn;

    /**
     * 分类
     */
    private String category;

    /**
     * MTML 单位名称
     */
    private String mtmlName;

    /**
     * 创建时间
     */
    private LocalDateTime createTime;

    /**
     * 创建人
     */
    private Long createBy;

    /**
     * 更新时间
     */
    private LocalDateTime updateTime;

    /**
     * 更新人
     */
    private Long updateBy;
}
