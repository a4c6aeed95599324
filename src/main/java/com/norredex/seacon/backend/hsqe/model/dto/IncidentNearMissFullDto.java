/*
 * Carries an incident or near-miss record with what the base entity lacks: localized names for its
 * coded fields, the creator's name, the ship's name in two languages, and edit, view, delete and
 * export flags that default to false.
 */
package com.norredex.seacon.backend.hsqe.model.dto;

import com.norredex.seacon.backend.hsqe.model.entity.IncidentNearMissBasicEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * With callSuper false, the generated equals and hashCode use only the fields declared here, so
 * two objects differing only in inherited entity fields compare equal.
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class IncidentNearMissFullDto extends IncidentNearMissBasicEntity {

    /**
     * 影响潜力本地化名称
     */
    private String impactPotentialName;
    /**
     * 未遂事件领域本地化名称
     */
    private String areaOfNearMissName;
    /**
     * 未遂事件类型本地化名称
     */
    private String nearMissTypeName;
    /**
     * 状态本地化名称
     */
    private String statusName;
    /**
     * 创建人名称
     */
    private String createByName;
    /**
     * 公务船名
     */
    private String shipName;
    /**
     * 公务船英文版船名
     */
    private String shipNameEn;
    /**
     * 编辑权限
     */
    private boolean canEdit;
    /**
     * 查看权限
     */
    private boolean canView;
    /**
     * 删除权限
     */
    private boolean canDel;
    /**
     * 导出权限
     */
    private boolean canExport;

}
