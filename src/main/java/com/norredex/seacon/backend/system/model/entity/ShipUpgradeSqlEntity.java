package com.norredex.seacon.backend.system.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 船端升级SQL
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName("sys_ship_upgrade_sql")
public class ShipUpgradeSqlEntity extends BaseEntity {

    /** 版本号 */
    private String version;

    /** SQL语句 */
    private String sqlStatement;

    /** 说明 */
    private String description;
}
