package com.norredex.seacon.backend.system.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 部门
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName("sys_dept")
public class DeptEntity extends BaseEntity {

    /** 名称 */
    private String name;

    /** 英文名称 */
    private String nameEn;

    /** 编码 */
    private String code;

    /** 上级部门ID */
    private Long parentId;

    /** 所属公司ID */
    private Long companyId;

    /** 状态 */
    private Integer status;

    /** 排序 */
    private Integer sort;
}
