package com.norredex.seacon.backend.system.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 船旗国
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName("sys_flag_state")
public class FlagStateEntity extends BaseEntity {

    /** 船旗 */
    private String flag;
}
