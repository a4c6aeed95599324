/*
 * MyBatis-Plus row mapping for hsqe_check_config_item_detail with Lombok accessors, chaining
 * setters, and equals/hashCode including inherited fields.
 */
package com.norredex.seacon.backend.hsqe.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import java.io.Serial;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * Row of the hsqe_check_config_item_detail table (check-list item detail).
 */
@TableName("hsqe_check_config_item_detail")
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
public class CheckConfigItemDetailEntity extends BaseAssignIDEntity {

    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * itemId is a plain Long column; MyBatis-Plus loads no item row with it.
     */
    private Long itemId;
    private String name;
    private String nameEn;
    private String type;
    private Integer sortId;
}
