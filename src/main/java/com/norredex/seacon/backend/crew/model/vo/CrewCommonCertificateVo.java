/*
 * Carries the display and rule data of one certificate type: Chinese and English names, sort
 * names, a serial number, remarks, and flags for warning, enabling, validity and whether the day
 * itself counts. Warning days and validity are held as Strings, not numbers.
 */
package com.norredex.seacon.backend.crew.model.vo;

import lombok.Data;

/**
 * (CrewCommonCertificate)实体类
 *
 */
@Data
public class CrewCommonCertificateVo {


    private static final long serialVersionUID = 1L;

    /**
     * 证书名称
     */
    private String chineseName;

    /**
     * 英文名称
     */
    private String englishName;

    /**
     * 中文简写
     */
    private String chineseEnglishName;

    /**
     * 中文全称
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
     * 序号
     */
    private Integer serialNumber;

    /**
     * 备注
     */
    private String remarks;

    /**
     * 预警标识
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
     * 有效标识
     */
    private Integer validFlag;

    /**
     * 有效期
     */
    private String valid;

    /**
     * 类型
     */
    private String type;

    /**
     * 是否含当天
     */
    private String includingDayFlag;
}
