/*
 * MyBatis-Plus row mapping for hsqe_check_config_item with Lombok accessors, chaining setters, and
 * equals/hashCode including inherited fields.
 */
package com.norredex.seacon.backend.hsqe.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import java.io.Serial;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * Row of the hsqe_check_config_item table (check-list item).
 */
@TableName("hsqe_check_config_item")
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
public class CheckConfigItemEntity extends BaseAssignIDEntity {

    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * treeId is a plain Long column; sortId, a boxed Integer, stays null unless set.
     */
    private Long treeId;
    private String name;
    private String nameEn;
    private String code;
    private String type;
    private String remark;
    private Integer sortId;
}
