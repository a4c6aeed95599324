package com.norredex.seacon.backend.system.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 船端升级包
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName("sys_ship_upgrade_package")
public class ShipUpgradePackageEntity extends BaseEntity {

    /** 版本号 */
    private String version;

    /** 文件名 */
    private String fileName;

    /** 文件地址 */
    private String fileUrl;

    /** 说明 */
    private String description;
}
