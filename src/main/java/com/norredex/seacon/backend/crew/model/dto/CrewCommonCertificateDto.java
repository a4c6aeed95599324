package com.norredex.seacon.backend.crew.model.dto;

import lombok.Data;

/**
 *  对应  证书管理相关的实体类
 */
@Data
public class CrewCommonCertificateDto {

    /**
     * 签名ID
     */
    private static final long serialVersionUID = 1L;

    /**
     * 中文名字
     */
    private String chineseName;

    /**
     * 英文名字
     */
    private String englishName;

    /**
     * 中英文名称
     */
    private String chineseEnglishName;

    /**
     * 中文别名
     */
    private String chineseAlias;

    /**
     * 中文排序名称
     */
    private String chineseSortName;

    /**
     * 英文排序名称
     */
    private String englishSortName;

    /**
     * 序列号
     */
    private Integer serialNumber;

    /**
     * 备注
     */
    private String remarks;

    /**
     * 预警标志
     */
    private String warnFlag;

    /**
     * 启用标识
     */
    private String enabled;

    /**
     * 预警天数
     */
    private String warnDays;

    /**
     * 有效类型标识
     */
    private Integer validFlag;

    /**
     * 有效期
     */
    private String valid;

    /**
     *  类型
     */
    private String type;

    /**
     * 有效期天数标识
     */
    private String includingDayFlag;

}
