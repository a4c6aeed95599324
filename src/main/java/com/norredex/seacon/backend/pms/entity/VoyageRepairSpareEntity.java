/*
 * Maps one row of the pms_voyage_repair_spare table through MyBatis-Plus. Each row records a spare
 * part needed for a defect repair: the defect and item it links to, the part details, the quantity
 * and the ship's local stock figure. Lombok generates the accessors, and its chained setters
 * return the entity so calls can be strung together.
 */
package com.norredex.seacon.backend.pms.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
@ToString
@EqualsAndHashCode(callSuper = false)
@TableName("pms_voyage_repair_spare")
public class VoyageRepairSpareEntity extends BaseAssignIDEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 缺陷id
     */
    private Long defectId;

    /**
     * 物料id(pms_item)
     */
    private Long itemId;

    /**
     * 配件号
     */
    private String partNumber;

    /**
     * 参数描述
     */
    private String description;

    /**
     * 规格
     */
    private String specification;

    /**
     * 数量
     */
    private Integer quantity;

    /**
     * 备注
     */
    private String remark;

    /**
     * 关联设备名
     */
    private String equipmentName;

    /**
     * 船本地仓库存数量冗余, (0, null)代表没有库存
     */
    private Integer rob;
}
