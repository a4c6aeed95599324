package com.norredex.seacon.backend.system.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 公司
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName("sys_company")
public class CompanyEntity extends BaseEntity {

    /** 名称 */
    private String name;

    /** 英文名称 */
    private String nameEn;

    /** 编码 */
    private String code;

    /** 上级公司ID */
    private Long parentId;

    /** 状态 */
    private Integer status;

    /** 排序 */
    private Integer sort;
}
