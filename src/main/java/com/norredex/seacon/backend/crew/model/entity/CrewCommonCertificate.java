/*
 * Maps one row of crew_common_certificate to a MyBatis-Plus entity whose accessors Lombok
 * generates. Besides the inherited BaseEntity columns, it holds several forms of the name and sort
 * keys, a serial number, remarks, a type and two integer flags.
 */
package com.norredex.seacon.backend.crew.model.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseEntity;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

/**
 * With callSuper false, the generated equals and hashCode compare only the fields declared here,
 * so rows with different inherited values still count as equal when these match. Since isDefault
 * is an Integer, Lombok names its accessors getIsDefault and setIsDefault.
 */
@Getter
@Setter
@EqualsAndHashCode(callSuper = false)
@TableName("crew_common_certificate")
public class CrewCommonCertificate extends BaseEntity {

    /**
     * 中文名称
     */
    @TableField("chinese_name")
    private String chineseName;

    /**
     * 中文别名
     */
    @TableField("chinese_alias")
    private String chineseAlias;

    /**
     * 英文名称
     */
    @TableField("english_name")
    private String englishName;

    /**
     * 中英文名称
     */
    @TableField("chinese_english_name")
    private String chineseEnglishName;

    /**
     * 中文排序名称
     */
    @TableField("chinese_sort_name")
    private String chineseSortName;

    /**
     * 英文排序名称
     */
    @TableField("english_sort_name")
    private String englishSortName;

    /**
     * 序号
     */
    @TableField("serial_number")
    private Integer serialNumber;

    /**
     * 备注
     */
    @TableField("remarks")
    private String remarks;

    /**
     * 有效标记
     */
    @TableField("valid_flag")
    private Integer validFlag;

    /**
     * 类型
     */
    @TableField("type")
    private String type;

    /**
     * 是否默认
     */
    @TableField("is_default")
    private Integer isDefault;

}
