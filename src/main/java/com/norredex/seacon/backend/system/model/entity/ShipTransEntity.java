/*
 * Maps rows of sys_ship_trans, keyed by ship id, each holding an integer transType.
 */
package com.norredex.seacon.backend.system.model.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

@TableName(value = "sys_ship_trans")
@Data
public class ShipTransEntity {
    /**
     * IdType.NONE defers id handling to the global MyBatis-Plus default.
     */
    @TableId(value = "ship_id", type = IdType.NONE)
    Long shipId;
    Integer transType;

}
