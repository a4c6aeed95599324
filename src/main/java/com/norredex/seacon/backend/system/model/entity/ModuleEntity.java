package com.norredex.seacon.backend.system.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 业务模块
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName("sys_module")
public class ModuleEntity extends BaseEntity {

    /** 名称 */
    private String name;

    /** 英文名称 */
    private String nameEn;

    /** 编码 */
    private String code;

    /** 描述 */
    private String description;

    /** 跳转链接 */
    private String redirectLink;

    /** 类别 */
    private String category;

    /** 查看链接 */
    private String viewLink;

    /** 编辑链接 */
    private String editLink;

    /** APP链接 */
    private String appLink;
}
